/*
 * Before method_4177 runs, hands the class_10055 render state and the client instance to
 * CloneCapeBridge.copyLocalCapeToCloneState at priority 500.
 */
package io.dorvora.mixin;

import io.dorvora.client.render.CloneCapeBridge;

import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_972;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_972.class, priority = 500)
public class CapeLayerMixin {
    @Inject(
        method = "method_4177(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;ILnet/minecraft/class_10055;FF)V",
        at = @At("HEAD")
    )
    private void dorvora$copyLocalCapeToClone(
            class_4587 matrices,
            class_11659 collector,
            int light,
            class_10055 state,
            float limbAngle,
            float limbDistance,
            CallbackInfo ci) {
        // Running at HEAD means any change the bridge makes to the state is already in place when
        // the original body reads it. Nothing cancels, so the original rendering always proceeds.
        CloneCapeBridge.copyLocalCapeToCloneState(state, class_310.method_1551());
    }

}
