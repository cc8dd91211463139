// Stand-in for Minecraft's EntityModelLayers.
package net.minecraft;

public final class class_5602 {
    public static final class_5601 field_52980 = new class_5601("player_cape");
}
