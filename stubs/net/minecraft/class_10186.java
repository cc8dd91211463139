// Stand-in for Minecraft's EquipmentModel: an equipment asset's texture layers of each layer type.
package net.minecraft;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_10186 {
    public final Map<class_10190, List<class_10189>> layers = new EnumMap<>(class_10190.class);

    public List<class_10189> method_63996(class_10190 type) {
        return layers.getOrDefault(type, List.of());
    }

    public enum class_10190 {
        field_54123, field_54124, field_54125
    }

    public record class_10189(class_2960 comp_3193) {
    }
}
