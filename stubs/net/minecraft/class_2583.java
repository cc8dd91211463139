// Stand-in for Minecraft's Style: here only the text colour.
package net.minecraft;

public record class_2583(class_5251 method_10973) {
}
