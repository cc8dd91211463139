/*
 * Mixin accessor exposing a layer's field_55349 tint array, whose first entry the glint code
 * overwrites.
 */
package io.dorvora.mixin;

import net.minecraft.class_10444;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_10444.class_10446.class)
public interface ItemRenderStateLayerAccessor {
    @Accessor("field_55349")
    int[] dorvora$getTints();
}
