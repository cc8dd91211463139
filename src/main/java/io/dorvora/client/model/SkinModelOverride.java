package io.dorvora.client.model;

import io.dorvora.client.DorvoraClient;
import io.dorvora.client.SkinType;

import java.util.Optional;

import net.minecraft.class_10191;
import net.minecraft.class_10192;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_811;
import net.minecraft.class_8685;
import net.minecraft.class_9334;

public final class SkinModelOverride {
    private SkinModelOverride() {
    }

    /**
     * A one-item stack whose item model is the skin; empty when the skin registry has no skin with that id.
     */
    public static Optional<class_1799> buildStackForModel(class_2960 id) {
        if (!DorvoraClient.getSkinRegistry().contains(id)) {
            return Optional.empty();
        }
        class_1799 stack = new class_1799(class_1802.field_8407);
        stack.method_57379(class_9334.field_54199, id);
        return Optional.of(stack);
    }

    /**
     * Returns a copy of the stack showing the selected skin of its type, as item model and, when equippable, as
     * equipment asset. Callers compare by identity, so the same instance comes back when nothing changes: no
     * stack, an UNKNOWN type or no selection; a riding entity; a player who is neither the local player nor a
     * clone of it; a stack already showing the skin. A null entity counts as the local player.
     */
    public static class_1799 overrideStack(class_1799 stack, class_1309 entity, class_811 mode) {
        if (stack == null || stack.method_7960()) {
            return stack;
        }
        SkinType type = WynnItemClassifier.classify(stack);
        if (type == SkinType.UNKNOWN) {
            return stack;
        }
        class_2960 selection = DorvoraClient.getSwapState().getSelection(type).orElse(null);
        if (selection == null) {
            return stack;
        }

        class_310 client = class_310.method_1551();
        class_1309 wearer = entity != null ? entity : client.field_1724;
        if (wearer != null && wearer.method_5765()) {
            return stack;
        }
        if (wearer instanceof class_1657 player && client.field_1724 != null
            && player.method_5628() != client.field_1724.method_5628()
            && !isCloneCandidate(player, client.field_1724, client)) {
            return stack;
        }
        if (selection.equals(stack.method_58694(class_9334.field_54199))) {
            return stack;
        }

        class_1799 skinned = stack.method_7972();
        skinned.method_57379(class_9334.field_54199, selection);
        class_10192 equippable = skinned.method_58694(class_9334.field_54196);
        skinned.method_57379(class_9334.field_54196, class_10192.method_64202(equippable.comp_3174())
            .method_64204(class_5321.method_29179(class_10191.field_55214, selection))
            .method_64203());
        return skinned;
    }

    /**
     * Reads both skins with method_52814; a candidate that is not a class_742 is no clone.
     */
    public static boolean isCloneCandidate(class_1657 candidate, class_746 local, class_310 client) {
        return candidate instanceof class_742 player && local != null
            && isCloneCandidate(candidate, local, client, player.method_52814(), local.method_52814());
    }

    /**
     * True when another player than the local one wears a skin with the local player's body texture.
     */
    public static boolean isCloneCandidate(class_1657 candidate, class_746 local, class_310 client,
                                           class_8685 candidateSkin, class_8685 localSkin) {
        return candidate != null && local != null && candidateSkin != null && localSkin != null
            && candidate.method_5628() != local.method_5628()
            && candidateSkin.comp_1626() != null
            && candidateSkin.comp_1626().equals(localSkin.comp_1626());
    }
}
