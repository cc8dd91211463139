// Stand-in for Minecraft's RenderLayers.
package net.minecraft;

/**
 * Layers here are only a name and texture, without Minecraft's shader and buffer settings.
 */
public final class class_12249 {
    public static class_1921 method_75990(class_2960 texture) {
        return new class_1921("entity_solid", texture);
    }

    public static class_1921 armorCutoutNoCull(class_2960 texture) {
        return new class_1921("armor_cutout_no_cull", texture);
    }
}
