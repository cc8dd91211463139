/*
 * Filters and rewrites armor pieces drawn by method_17157 through two per-thread values. The HEAD
 * hook records which equipment slots to hide and which entity is being drawn. Each redirected
 * method_4169 call then reads those values: it skips hidden slots, and otherwise draws the stack
 * returned by SkinModelOverride, inside a glint context when WynnGlint finds one. The TAIL hook
 * resets both values. Because the state is ThreadLocal, the HEAD, redirect and TAIL steps must run
 * on the same thread within one method_17157 call.
 */
package io.dorvora.mixin;

import io.dorvora.client.GlintType;
import io.dorvora.client.SkinSwapState;
import io.dorvora.client.SkinType;
import io.dorvora.client.WynnGlint;
import io.dorvora.client.DorvoraClient;
import io.dorvora.client.model.SkinModelOverride;
import io.dorvora.client.render.ArmorGlintContext;

import java.util.EnumSet;

import net.minecraft.class_10034;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_811;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_970.class)
public abstract class ArmorFeatureRendererMixin {
    /**
     * One EnumSet per thread is reused across calls and refilled at HEAD, so a new set is not
     * allocated for each piece.
     */
    private static final ThreadLocal<EnumSet<class_1304>> HIDDEN_SLOTS =
        ThreadLocal.withInitial(() -> EnumSet.noneOf(class_1304.class));
    /**
     * Holds null whenever the render state is not a class_10055, there is no world, or the id
     * lookup does not give a class_1309.
     */
    private static final ThreadLocal<class_1309> CURRENT_ENTITY = new ThreadLocal<>();

    @Shadow
    private void method_4169(class_4587 matrices, class_11659 collector, class_1799 stack, class_1304 slot, int light, class_10034 state) {
        throw new IllegalStateException("Mixin failed to shadow renderArmorPiece");
    }

    @Inject(method = "method_17157(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;ILnet/minecraft/class_10034;FF)V", at = @At("HEAD"))
    private void dorvora$trackHiddenSlots(class_4587 matrices, class_11659 collector, int light, class_10034 state, float limbAngle, float limbDistance, CallbackInfo ci) {
        EnumSet<class_1304> hidden = HIDDEN_SLOTS.get();
        // Clearing first keeps slots hidden for the previous entity from carrying over to this
        // one.
        hidden.clear();
        hidden.addAll(resolveHiddenSlots(state));

        // Track which entity is being rendered for mount-aware armor override
        CURRENT_ENTITY.set(resolveRenderEntity(state));
    }

    @Inject(method = "method_17157(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;ILnet/minecraft/class_10034;FF)V", at = @At("TAIL"))
    private void dorvora$clearHiddenSlots(class_4587 matrices, class_11659 collector, int light, class_10034 state, float limbAngle, float limbDistance, CallbackInfo ci) {
        // Resetting here drops the entity reference, so the ThreadLocal does not keep it alive
        // between renders.
        HIDDEN_SLOTS.get().clear();
        CURRENT_ENTITY.set(null);
    }

    /**
     * Every call to method_4169 inside method_17157 is routed through this method, which receives
     * the renderer instance plus the original arguments.
     */
    @Redirect(
        method = "method_17157(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;ILnet/minecraft/class_10034;FF)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_970;method_4169(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_1799;Lnet/minecraft/class_1304;ILnet/minecraft/class_10034;)V"
        )
    )
    private void dorvora$renderArmorPiece(
        class_970<?, ?, ?> instance,
        class_4587 matrices,
        class_11659 collector,
        class_1799 stack,
        class_1304 slot,
        int light,
        class_10034 state
    ) {
        // A hidden slot draws nothing at all, with neither override nor glint applied.
        if (HIDDEN_SLOTS.get().contains(slot)) {
            return;
        }

        // Apply armor override with vehicle awareness, then glint if needed
        class_1309 renderEntity = CURRENT_ENTITY.get();
        // When no entity was resolved, the client's field_1724 is used as the context for the
        // override instead.
        class_1309 contextEntity = renderEntity != null ? renderEntity : class_310.method_1551().field_1724;
        class_1799 effectiveStack = SkinModelOverride.overrideStack(stack, contextEntity, class_811.field_4315);
        GlintType glint = WynnGlint.resolveGlintForStack(effectiveStack);
        // withGlint scopes the glint to this single draw. A null or isNone glint falls through to
        // a plain call with the same effective stack.
        if (glint != null && !glint.isNone()) {
            ArmorGlintContext.withGlint(glint, () ->
                this.method_4169(matrices, collector, effectiveStack, slot, light, state)
            );
        } else {
            this.method_4169(matrices, collector, effectiveStack, slot, light, state);
        }
    }

    /**
     * Returns an empty set unless the state is a class_10055 whose id field_53528 equals the
     * client's field_1724.method_5628(). Only that one entity gets slots hidden. For it, each
     * SkinType marked hidden maps to its slot. While method_5765 is true, a selected type hides
     * its slot too. A HAT selection always hides field_6169. Example: HAT selected and nothing
     * marked hidden gives {field_6169}.
     */
    private static EnumSet<class_1304> resolveHiddenSlots(class_10034 state) {
        EnumSet<class_1304> hidden = EnumSet.noneOf(class_1304.class);
        if (!(state instanceof class_10055 playerState)) {
            return hidden;
        }

        class_310 client = class_310.method_1551();
        // The null test comes first so method_5628 is never called on a missing field_1724.
        if (client.field_1724 == null || playerState.field_53528 != client.field_1724.method_5628()) {
            return hidden;
        }

        SkinSwapState swapState = DorvoraClient.getSwapState();
        if (swapState.isHidden(SkinType.HELMET)) {
            hidden.add(class_1304.field_6169);
        }
        if (swapState.isHidden(SkinType.CHESTPLATE)) {
            hidden.add(class_1304.field_6174);
        }
        if (swapState.isHidden(SkinType.LEGGINGS)) {
            hidden.add(class_1304.field_6172);
        }
        if (swapState.isHidden(SkinType.BOOTS)) {
            hidden.add(class_1304.field_6166);
        }

        // Hide cosmetic slots when riding
        if (client.field_1724.method_5765()) {
            addMountedCosmeticSlots(hidden, swapState);
        }

        // HAT shares field_6169 with HELMET. Adding it twice to the EnumSet is harmless.
        if (swapState.getSelection(SkinType.HAT).isPresent()) {
            hidden.add(class_1304.field_6169);
        }

        return hidden;
    }

    /**
     * Unlike the isHidden checks, this uses whether a selection is present. A chosen HELMET,
     * CHESTPLATE, LEGGINGS or BOOTS entry hides the matching slot.
     */
    private static void addMountedCosmeticSlots(EnumSet<class_1304> hidden, SkinSwapState swapState) {
        if (swapState.getSelection(SkinType.HELMET).isPresent()) {
            hidden.add(class_1304.field_6169);
        }
        if (swapState.getSelection(SkinType.CHESTPLATE).isPresent()) {
            hidden.add(class_1304.field_6174);
        }
        if (swapState.getSelection(SkinType.LEGGINGS).isPresent()) {
            hidden.add(class_1304.field_6172);
        }
        if (swapState.getSelection(SkinType.BOOTS).isPresent()) {
            hidden.add(class_1304.field_6166);
        }
    }

    /**
     * Looks the entity up by id in field_1687 via method_8469. Non-player states, a missing world
     * and non-class_1309 results all give null, so the caller falls back to field_1724.
     */
    private static class_1309 resolveRenderEntity(class_10034 state) {
        if (state instanceof class_10055 playerState) {
            class_310 client = class_310.method_1551();
            if (client.field_1687 == null) {
                return null;
            }
            class_1297 entity = client.field_1687.method_8469(playerState.field_53528);
            return entity instanceof class_1309 living ? living : null;
        }
        return null;
    }
}
