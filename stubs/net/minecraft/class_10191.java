// Stand-in for Minecraft's EquipmentAssetKeys.
package net.minecraft;

public interface class_10191 {
    class_5321<class_5321<class_10394>> field_55214 =
            new class_5321<>(class_2960.method_60655("minecraft", "root"), class_2960.method_60655("minecraft", "equipment_asset"));
}
