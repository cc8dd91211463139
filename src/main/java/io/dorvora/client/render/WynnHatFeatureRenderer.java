/*
 * A class_3887 layer that draws the selected HAT model on the local player and on players accepted
 * as its clones. method_4199 gets a stack from resolveHatStack and renders nothing when that stack
 * is null. resolveHatStack rejects targets flagged by state.field_53333, invisible targets and
 * non-clones, then reads the HAT selection from DorvoraClient's swap state. It caches the built
 * stack per selection and registry generation. renderHat refills one reused class_10444 with that
 * stack and draws it aligned to the model's field_3398 part.
 */
package io.dorvora.client.render;

import io.dorvora.client.SkinType;
import io.dorvora.client.DorvoraClient;
import io.dorvora.client.model.SkinModelOverride;

import net.minecraft.class_10055;
import net.minecraft.class_10444;
import net.minecraft.class_11566;
import net.minecraft.class_11659;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_7833;
import net.minecraft.class_811;

public class WynnHatFeatureRenderer
        extends class_3887<class_10055, class_591> {
    /**
     * A single render state is reused for every draw; renderHat calls method_65605 on it before
     * refilling it.
     */
    private final class_10444 renderState = new class_10444();
    private class_2960 cachedHatModelId;
    /**
     * Starting with a null model id means the first non-null selection always triggers a build,
     * because selection.equals(null) is false.
     */
    private int cachedRegistryGeneration = -1;
    private class_1799 cachedHatStack;

    public WynnHatFeatureRenderer(
            class_3883<class_10055, class_591> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices,
                            class_11659 collector,
                            int light,
                            class_10055 state,
                            float limbAngle,
                            float limbDistance) {
        class_1799 hatStack = resolveHatStack(state);
        if (hatStack == null) {
            return;
        }
        renderHat(matrices, collector, light, state, hatStack);
    }

    private class_1799 resolveHatStack(class_10055 state) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) {
            return null;
        }
        if (state == null) {
            return null;
        }
        // For the local player, method_5767 or method_5765 on field_1724 also suppresses the hat.
        boolean localPlayer =
                client.field_1724.method_5628() == state.field_53528;
        if (state.field_53333
                || (localPlayer && client.field_1724.method_5767()) ||
                (localPlayer && client.field_1724.method_5765())) {
            return null;
        }

        class_1297 entity = resolveRenderEntity(client, state);
        // This check applies to any resolved class_1309, whether local or a clone.
        if (entity instanceof class_1309 living && living.method_5767()) {
            return null;
        }
        if (!isLocalOrClone(client, state, entity)) {
            return null;
        }

        class_2960 selection =
                DorvoraClient.getSwapState().getSelection(SkinType.HAT).orElse(null);
        if (selection == null) {
            return null;
        }

        // Rebuild the cached stack when the selection or the registry changes
        int registryGeneration =
                DorvoraClient.getSkinRegistry().getGeneration();
        // A failed build stores null, so the same selection and generation keep returning null
        // without retrying until one of them changes.
        if (!selection.equals(cachedHatModelId) ||
                cachedRegistryGeneration != registryGeneration) {
            cachedHatModelId = selection;
            cachedRegistryGeneration = registryGeneration;
            cachedHatStack = SkinModelOverride.buildStackForModel(
                    selection).orElse(null);
        }

        return cachedHatStack;
    }

    private void renderHat(class_4587 matrices,
                           class_11659 collector,
                           int light,
                           class_10055 state,
                           class_1799 stack) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        renderState.method_65605();
        // The owner falls back to field_1724 when the state's id does not resolve to a class_1309,
        // so method_65596 always gets a non-null entity behind the owner.
        class_11566 owner =
                asItemOwner(resolveOwnerEntity(client, state));
        client.method_65386().method_65596(renderState, stack,
                class_811.field_4316, client.field_1687, owner,
                state.field_53528);

        matrices.method_22903();
        // Applies field_3398's transform so the hat follows that model part.
        method_17165().field_3398.method_22703(
                matrices);

        // Fixed placement: the stack is moved 0.25 along negative Y, turned 180 degrees about
        // class_7833.field_40716, and scaled by 0.625, with the negative factors flipping Y and Z.
        matrices.method_46416(0.0f, -0.25f, 0.0f);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f));
        matrices.method_22905(0.625f, -0.625f, -0.625f);

        renderState.method_65604(matrices, collector, light,
                class_4608.field_21444, state.field_61821);
        matrices.method_22909();
    }

    private static boolean isLocalOrClone(class_310 client,
                                          class_10055 state,
                                          class_1297 entity) {
        // The local player needs no clone check.
        if (client.field_1724.method_5628() == state.field_53528) {
            return true;
        }
        return entity instanceof class_1657 candidate &&
                SkinModelOverride.isCloneCandidate(candidate, client.field_1724, client);
    }

    private static class_1309 resolveOwnerEntity(class_310 client,
                                                 class_10055 state) {
        class_1297 entity = resolveRenderEntity(client, state);
        if (entity instanceof class_1309 living) {
            return living;
        }
        return client.field_1724;
    }

    private static class_1297 resolveRenderEntity(class_310 client,
                                                  class_10055 state) {
        if (client.field_1687 == null || state == null) {
            return null;
        }
        // The local id is answered with field_1724 directly instead of a level lookup.
        if (client.field_1724 != null &&
                client.field_1724.method_5628() == state.field_53528) {
            return client.field_1724;
        }
        return client.field_1687.method_8469(state.field_53528);
    }

    private static class_11566 asItemOwner(class_1309 entity) {
        // Adapter that forwards each class_11566 method to the given entity; method_72393 returns
        // the entity itself.
        return new class_11566() {
            public class_1937 method_73183() {
                return entity.method_73183();
            }

            public class_243 method_73189() {
                return entity.method_73189();
            }

            public float method_73188() {
                return entity.method_73188();
            }

            @Override
            public class_1309 method_72393() {
                return entity;
            }
        };
    }
}
