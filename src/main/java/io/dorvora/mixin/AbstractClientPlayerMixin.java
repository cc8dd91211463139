/*
 * Replaces the return value of method_52814 with whatever CloneCapeBridge.copyLocalCapeToCloneSkin
 * produces for this player and the original value. Priority 500 is below the Mixin default of
 * 1000.
 */
package io.dorvora.mixin;

import io.dorvora.client.render.CloneCapeBridge;

import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_742.class, priority = 500)
public abstract class AbstractClientPlayerMixin {
    @Inject(method = "method_52814", at = @At("RETURN"), cancellable = true)
    private void dorvora$copyLocalCapeToCloneSkin(CallbackInfoReturnable<class_8685> cir) {
        class_742 player = (class_742) (Object) this;
        class_8685 original = cir.getReturnValue();
        class_8685 patched = CloneCapeBridge.copyLocalCapeToCloneSkin(player, original);
        // The bridge signals "no change" by returning the same instance, so the result is replaced
        // only when a different object comes back.
        if (patched != original) {
            cir.setReturnValue(patched);
        }
    }
}
