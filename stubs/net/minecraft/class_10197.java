// Stand-in for Minecraft's EquipmentRenderer: submits each layer of an equipment asset with the piece's colour
// (undyed here, so no tint).
package net.minecraft;

public class class_10197 {
    private final class_10201 assets;

    public class_10197(class_10201 assets) {
        this.assets = assets;
    }

    public <S> void method_64077(class_10186.class_10190 layerType, class_5321<class_10394> asset,
            class_3879<? super S> model, S state, class_1799 stack, class_4587 matrices, class_11659 queue, int light,
            int outlineColor) {
        int color = -1;
        for (class_10186.class_10189 layer : assets.method_64087(asset).method_63996(layerType)) {
            queue.method_73490(model, state, matrices, class_12249.armorCutoutNoCull(layer.comp_3193()), light,
                    class_4608.field_21444, color, null, outlineColor, null);
        }
    }
}
