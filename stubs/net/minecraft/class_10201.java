// Stand-in for Minecraft's EquipmentModelLoader. An asset the scene does not describe has one humanoid and one
// leggings layer, each textured by the asset's own id.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_10201 {
    public final Map<class_2960, class_10186> assets = new HashMap<>();

    public class_10186 method_64087(class_5321<class_10394> asset) {
        return assets.computeIfAbsent(asset.method_29177(), id -> {
            class_10186 model = new class_10186();
            model.layers.put(class_10186.class_10190.field_54123, List.of(new class_10186.class_10189(id)));
            model.layers.put(class_10186.class_10190.field_54124, List.of(new class_10186.class_10189(id)));
            return model;
        });
    }
}
