/*
 * Mixin accessor exposing class_10444's field_55340 layer array and field_55339 layer count to the
 * glint loop.
 */
package io.dorvora.mixin;

import net.minecraft.class_10444;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_10444.class)
public interface ItemRenderStateAccessor {
    @Accessor("field_55340")
    class_10444.class_10446[] dorvora$getLayers();

    @Accessor("field_55339")
    int dorvora$getLayerCount();
}
