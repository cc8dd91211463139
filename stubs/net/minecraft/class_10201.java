// Stand-in for Minecraft's EquipmentModelLoader: every asset has one humanoid and one leggings layer, each
// textured by the asset's own id.
package net.minecraft;

import java.util.List;

public class class_10201 {
    public class_10186 method_64087(class_5321<class_10394> asset) {
        class_10186 model = new class_10186();
        List<class_10186.class_10189> layers = List.of(new class_10186.class_10189(asset.method_29177()));
        model.layers.put(class_10186.class_10190.field_54123, layers);
        model.layers.put(class_10186.class_10190.field_54124, layers);
        return model;
    }
}
