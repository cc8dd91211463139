/*
 * Copies the local player's cape onto other players that SkinModelOverride.isCloneCandidate
 * accepts as clones. rememberLocalState caches the local player's class_8685 skin value and
 * show-cape flag from its render state, keyed by the current level and entity id.
 * resolveLocalCapeSkin and resolveLocalShowCape prefer that cache and otherwise ask field_1724
 * directly. The two state overloads write the copy into a class_10055, while
 * copyLocalCapeToCloneSkin returns a new skin value instead. Every route leaves the clone
 * untouched when WynntilsCapeCompat reports a cape texture for the local player.
 */
package io.dorvora.client.render;

import io.dorvora.client.model.SkinModelOverride;

import java.util.Objects;

import net.minecraft.class_10055;
import net.minecraft.class_11890;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1664;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

public final class CloneCapeBridge {
    /**
     * Re-entry guard: while a skin is being resolved on this thread, nested calls to
     * copyLocalCapeToCloneSkin return the candidate skin unchanged.
     */
    private static final ThreadLocal<Boolean> RESOLVING_SKIN =
            ThreadLocal.withInitial(() -> false);
    /**
     * The cache counts only while cachedLocalLevel is the same object as client.field_1687 and
     * cachedLocalId matches field_1724's id. Integer.MIN_VALUE marks that nothing has been cached
     * yet.
     */
    private static class_1937 cachedLocalLevel;
    private static int cachedLocalId = Integer.MIN_VALUE;
    private static class_8685 cachedLocalRenderSkin;
    private static boolean cachedLocalShowCape;

    private CloneCapeBridge() {
    }

    public static void rememberLocalState(class_11890 avatar, class_10055 state,
                                          class_310 client) {
        if (client == null || client.field_1724 == null || avatar == null ||
            state == null) {
            return;
        }

        // Only the local player's own state is cached; any other avatar is ignored.
        if (avatar.method_5628() != client.field_1724.method_5628()) {
            return;
        }

        cachedLocalLevel = client.field_1687;
        cachedLocalId = client.field_1724.method_5628();
        cachedLocalRenderSkin = state.field_53520;
        cachedLocalShowCape = state.field_53532;
    }

    public static void copyLocalCapeToCloneState(class_11890 avatar,
                                                 class_10055 state,
                                                 class_310 client) {
        if (client == null || client.field_1724 == null ||
            !(avatar instanceof class_1657 candidate) || state == null) {
            return;
        }

        // The local player has nothing to copy, so this call only refreshes the cache.
        if (candidate.method_5628() == client.field_1724.method_5628()) {
            rememberLocalState(avatar, state, client);
            return;
        }

        class_8685 localSkin = resolveLocalCapeSkin(client);
        if (localSkin == null || localSkin.comp_1627() == null ||
            state.field_53520 == null) {
            return;
        }

        if (!SkinModelOverride.isCloneCandidate(candidate,
                client.field_1724, client,
                state.field_53520, localSkin)) {
            return;
        }

        // When Wynntils supplies a cape, the clone's skin is left as is;
        // WynntilsCloneCapeFeatureRenderer draws that texture instead.
        if (WynntilsCapeCompat.getLocalCapeTexture(client.field_1724) != null) {
            return;
        }

        // The visibility flag follows the local player's, taken from the cache when it is valid
        // and otherwise read live.
        state.field_53520 = copyCape(state.field_53520, localSkin);
        state.field_53532 = resolveLocalShowCape(client);
    }

    public static void copyLocalCapeToCloneState(class_10055 state,
                                                 class_310 client) {
        if (client == null || client.field_1687 == null || state == null) {
            return;
        }

        // The entity is found by the state's field_53528 id; if it is not a class_11890, nothing
        // is copied.
        class_1297 entity = client.field_1687.method_8469(state.field_53528);
        if (entity instanceof class_11890 avatar) {
            copyLocalCapeToCloneState(avatar, state, client);
        }
    }

    public static class_8685 copyLocalCapeToCloneSkin(class_742 candidate,
                                                      class_8685 candidateSkin) {
        class_310 client = class_310.method_1551();
        if (RESOLVING_SKIN.get() ||
            client.field_1724 == null || candidate == null ||
            candidateSkin == null ||
            candidate.method_5628() == client.field_1724.method_5628()) {
            return candidateSkin;
        }

        // The flag is cleared in finally so that an exception cannot leave it set, which would
        // stop every later copy on this thread.
        RESOLVING_SKIN.set(true);
        try {
            class_8685 localSkin = resolveLocalCapeSkin(client);
            if (localSkin == null || localSkin.comp_1627() == null) {
                return candidateSkin;
            }

            if (!SkinModelOverride.isCloneCandidate(candidate,
                    client.field_1724, client,
                    candidateSkin, localSkin)) {
                return candidateSkin;
            }

            if (WynntilsCapeCompat.getLocalCapeTexture(client.field_1724) != null) {
                return candidateSkin;
            }

            return copyCape(candidateSkin, localSkin);
        } finally {
            RESOLVING_SKIN.set(false);
        }
    }

    private static class_8685 resolveLocalCapeSkin(class_310 client) {
        if (client == null || client.field_1724 == null) {
            return null;
        }

        // A cache hit needs the same level object, the same id and a cached skin whose comp_1627
        // is non-null. Otherwise the live value from method_52814 is used.
        if (cachedLocalLevel == client.field_1687 &&
            cachedLocalId == client.field_1724.method_5628() &&
            cachedLocalRenderSkin != null &&
            cachedLocalRenderSkin.comp_1627() != null) {
            return cachedLocalRenderSkin;
        }

        return client.field_1724.method_52814();
    }

    private static boolean resolveLocalShowCape(class_310 client) {
        if (client == null || client.field_1724 == null) {
            return false;
        }

        // Unlike the skin lookup, this only needs the level and id to match.
        if (cachedLocalLevel == client.field_1687 &&
            cachedLocalId == client.field_1724.method_5628()) {
            return cachedLocalShowCape;
        }

        return client.field_1724.method_74091(class_1664.field_7559);
    }

    private static class_8685 copyCape(class_8685 target,
                                       class_8685 capeSource) {
        if (target == null || capeSource == null ||
            capeSource.comp_1627() == null) {
            return target;
        }

        // When both cape fields already match, the target itself is returned and no new object is
        // built.
        if (Objects.equals(capeSource.comp_1627(), target.comp_1627()) &&
            Objects.equals(capeSource.comp_1628(),
                    target.comp_1628())) {
            return target;
        }

        // Keeps the target's comp_1626, comp_1629 and comp_1630 and takes comp_1627 and comp_1628
        // from the source.
        return new class_8685(target.comp_1626(),
                capeSource.comp_1627(), capeSource.comp_1628(),
                target.comp_1629(), target.comp_1630());
    }
}
