// Stand-in for Minecraft's RenderLayer: its name and texture.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
}
