// Stand-in for Minecraft's ItemDisplayContext.
package net.minecraft;

public enum class_811 {
    field_4315, field_4320, field_4316, field_4317
}
