/*
 * Wires the client together at start-up. Two feature renderers are added to each living-entity
 * renderer that is a class_1007. A key binding passes a new SkinScreen to the client at the end of
 * any tick that reports a press. A resource reload listener refills the skin registry. The swap
 * state and the skin registry are single static instances reached through the two getters, so the
 * screen and the stack override read and write the same choices and skin lists.
 */
package io.dorvora.client;

import io.dorvora.client.model.SkinRegistry;
import io.dorvora.client.render.WynnHatFeatureRenderer;
import io.dorvora.client.render.WynntilsCloneCapeFeatureRenderer;
import io.dorvora.client.ui.SkinScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1007;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public class DorvoraClient implements ClientModInitializer {
    /** GLFW's key code for K, the default key of the skin screen. */
    private static final int KEY_K = 75;
    private static final SkinSwapState SWAP_STATE = new SkinSwapState();
    private static final SkinRegistry SKIN_REGISTRY = new SkinRegistry();

    public static SkinSwapState getSwapState() {
        return SWAP_STATE;
    }

    public static SkinRegistry getSkinRegistry() {
        return SKIN_REGISTRY;
    }

    @Override
    public void onInitializeClient() {
        // Runs once per living-entity renderer; any renderer that is not a class_1007 gets neither
        // layer.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, helper, context) -> {
            if (entityRenderer instanceof class_1007 playerRenderer) {
                helper.register(new WynnHatFeatureRenderer(playerRenderer));
                // The cape layer also takes two values from the registration context, besides the
                // renderer.
                helper.register(new WynntilsCloneCapeFeatureRenderer(playerRenderer, context.method_32170(),
                    context.method_64071()));
            }
        });

        // The binding defaults to KEY_K and its category is built from the dorvora:dorvora id.
        class_304 openScreen = KeyBindingHelper.registerKeyBinding(new class_304("key.dorvora.skins", KEY_K,
            class_304.class_11900.method_74698(class_2960.method_60655("dorvora", "dorvora"))));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // A loop rather than an if, so each press the binding reports in one tick passes its
            // own SkinScreen.
            while (openScreen.method_1436()) {
                client.method_1507(new SkinScreen());
            }
        });

        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
            new SimpleSynchronousResourceReloadListener() {
                @Override
                public class_2960 getFabricId() {
                    return class_2960.method_60655("dorvora", "skins");
                }

                @Override
                public void method_14491(class_3300 manager) {
                    // Each reload replaces the skin map and raises the generation, so the screen
                    // shows the new lists on its next frame.
                    SKIN_REGISTRY.load(manager);
                }
            });
    }
}
