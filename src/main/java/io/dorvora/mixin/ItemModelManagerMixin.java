/*
 * Swaps the stack that method_65596 passes on to method_65584 for the one SkinModelOverride picks,
 * then adjusts the filled render state when method_65596 returns. The argument hook pushes an
 * original/effective pair onto a per-thread deque. The RETURN hook uses the top pair only if it
 * matches this call's render state and stack by identity, and then pops it. A deque lets nested
 * method_65596 calls each find their own pair. At return, cache-key parts are added for overridden
 * items, and when a glint applies, the first tint of every layer is overwritten.
 */
package io.dorvora.mixin;

import io.dorvora.client.GlintType;
import io.dorvora.client.SkinType;
import io.dorvora.client.WynnGlint;
import io.dorvora.client.DorvoraClient;
import io.dorvora.client.model.SkinModelOverride;
import io.dorvora.client.model.WynnItemClassifier;
import io.dorvora.client.render.ItemRenderOverrideContext;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11566;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(class_10442.class)
public class ItemModelManagerMixin {

    /**
     * Created lazily on the first push and removed once emptied, so threads that never swap hold
     * no deque.
     */
    private static final ThreadLocal<Deque<ItemRenderOverrideContext>> RENDER_CONTEXT = new ThreadLocal<>();

    @ModifyArgs(
        method = "method_65596(Lnet/minecraft/class_10444;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;Lnet/minecraft/class_1937;Lnet/minecraft/class_11566;I)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_10439;method_65584(Lnet/minecraft/class_10444;Lnet/minecraft/class_1799;Lnet/minecraft/class_10442;Lnet/minecraft/class_811;Lnet/minecraft/class_638;Lnet/minecraft/class_11566;I)V"
        )
    )
    private void dorvora$swapItemStack(Args args) {
        // With no selections nothing is pushed, and the RETURN hook takes its plain-stack branch.
        if (!DorvoraClient.getSwapState().hasStackSelections()) {
            return;
        }

        // Indices follow the target descriptor: 0 render state, 1 stack, 3 mode, 5 owner. Index 2
        // is the manager, 4 the world, 6 the seed.
        class_1799 original = args.get(1);
        class_811 mode = args.get(3);
        class_11566 owner = args.get(5);
        class_1309 entity = owner != null ? owner.method_72393() : null;

        class_1799 effective = SkinModelOverride.overrideStack(original, entity, mode);
        // When the override keeps the same instance, the arguments stay untouched and no context
        // is pushed.
        if (effective == original) {
            return;
        }

        class_10444 renderState = args.get(0);
        // The push must happen before the call proceeds so the RETURN hook of this same
        // method_65596 call can find it.
        pushRenderContext(new ItemRenderOverrideContext(renderState, original, effective));
        args.set(1, effective);
    }

    @Inject(
        method = "method_65596(Lnet/minecraft/class_10444;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;Lnet/minecraft/class_1937;Lnet/minecraft/class_11566;I)V",
        at = @At("RETURN")
    )
    private void dorvora$applyGlint(
        class_10444 renderState,
        class_1799 stack,
        class_811 mode,
        class_1937 world,
        class_11566 owner,
        int seed,
        CallbackInfo ci
    ) {
        ItemRenderOverrideContext context = currentRenderContext();
        // The stack parameter here is still the original, because only the inner call's argument
        // was replaced. If either identity differs, the top entry belongs to another call and is
        // left alone.
        boolean ownsContext = context != null
            && context.renderState == renderState
            && context.originalStack == stack;

        try {
            class_1799 effectiveStack;
            if (ownsContext) {
                effectiveStack = context.effectiveStack;
            } else if (DorvoraClient.getSwapState().hasStackSelections()) {
                class_1309 entity = owner != null ? owner.method_72393() : null;
                effectiveStack = SkinModelOverride.overrideStack(stack, entity, mode);
            } else {
                effectiveStack = stack;
            }
            // Runs before the glint check, so overridden items get their identity keys even when
            // no glint applies.
            appendOverrideIdentity(renderState, stack, effectiveStack);

            GlintType glint = WynnGlint.resolveGlintForStack(effectiveStack);
            if (glint == null || glint.isNone()) {
                return;
            }

            // Make glint state differentiate cache entries from base items.
            renderState.method_70946("dorvora_glint:" + glint.name());

            // cappedCount guards against a count larger than the array. For example, a count of 3
            // with 2 array slots visits only 2 layers.
            int tintColor = glint.toTintColor();
            ItemRenderStateAccessor accessor = (ItemRenderStateAccessor) renderState;
            class_10444.class_10446[] layers = accessor.dorvora$getLayers();
            int layerCount = accessor.dorvora$getLayerCount();
            int cappedCount = Math.min(layerCount, layers.length);

            for (int i = 0; i < cappedCount; i++) {
                class_10444.class_10446 layer = layers[i];
                if (layer == null) {
                    continue;
                }
                ItemRenderStateLayerAccessor layerAccessor = (ItemRenderStateLayerAccessor) layer;
                int[] tints = layerAccessor.dorvora$getTints();
                if (tints == null || tints.length == 0) {
                    // A layer with no tint array is given a one-element array from method_65613 so
                    // the glint color has somewhere to go.
                    tints = layer.method_65613(1);
                }
                if (tints == null || tints.length == 0) {
                    continue;
                }
                // Only index 0 of each layer is overwritten with the glint tint.
                tints[0] = tintColor;
            }
        } finally {
            // The finally block pops even on the early return for a missing glint. Without it, the
            // deque would keep stale entries.
            if (ownsContext) {
                popRenderContext(context);
            }
        }
    }

    /**
     * Adds "dorvora_override:" plus the type name, then the selection id, to the render state. It
     * does nothing when the stack was not replaced, when neither stack classifies to a known type,
     * or when that type has no selection. The original stack is classified first. Example: an
     * original classified as HELMET with a selection adds "dorvora_override:HELMET" and the
     * selection's toString().
     */
    private static void appendOverrideIdentity(class_10444 renderState, class_1799 original, class_1799 effectiveStack) {
        if (renderState == null || original == null || effectiveStack == null || effectiveStack == original) {
            return;
        }

        SkinType type = WynnItemClassifier.classify(original);
        if (type == SkinType.UNKNOWN) {
            type = WynnItemClassifier.classify(effectiveStack);
        }
        if (type == SkinType.UNKNOWN) {
            return;
        }

        class_2960 selection = DorvoraClient.getSwapState().getSelection(type).orElse(null);
        if (selection == null) {
            return;
        }

        renderState.method_70946("dorvora_override:" + type.name());
        renderState.method_70946(selection.toString());
    }

    private static ItemRenderOverrideContext currentRenderContext() {
        Deque<ItemRenderOverrideContext> contexts = RENDER_CONTEXT.get();
        return contexts == null ? null : contexts.peek();
    }

    private static void pushRenderContext(ItemRenderOverrideContext context) {
        Deque<ItemRenderOverrideContext> contexts = RENDER_CONTEXT.get();
        if (contexts == null) {
            contexts = new ArrayDeque<>();
            RENDER_CONTEXT.set(contexts);
        }
        contexts.push(context);
    }

    /**
     * Pops only when the top entry is the expected object, so a mismatched call leaves other
     * calls' entries intact. Once the deque is emptied, the ThreadLocal itself is removed.
     */
    private static void popRenderContext(ItemRenderOverrideContext expected) {
        Deque<ItemRenderOverrideContext> contexts = RENDER_CONTEXT.get();
        if (contexts == null) {
            return;
        }
        if (contexts.peek() == expected) {
            contexts.pop();
            if (contexts.isEmpty()) {
                RENDER_CONTEXT.remove();
            }
        }
    }
}
