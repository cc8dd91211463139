// Stand-in for Minecraft's EquipmentAsset: the type of equipment asset registry keys.
package net.minecraft;

public interface class_10394 {
}
