package io.dorvora.mixin;

import io.dorvora.client.render.ArmorGlintContext;

import net.minecraft.class_10197;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_10197.class)
public class EquipmentRendererMixin {
    /**
     * While ArmorFeatureRendererMixin holds a glint tint for the armor piece, each of its layers is submitted with
     * that tint in place of its own colour.
     */
    @ModifyArg(
        method = "method_64077(Lnet/minecraft/class_10186$class_10190;Lnet/minecraft/class_5321;Lnet/minecraft/class_3879;Ljava/lang/Object;Lnet/minecraft/class_1799;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;II)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_11659;method_73490"),
        index = 6
    )
    private int dorvora$tintArmorLayer(int color) {
        int tint = ArmorGlintContext.getTint();
        return tint != -1 ? tint : color;
    }
}
