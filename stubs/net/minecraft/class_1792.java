// Stand-in for Minecraft's Item: an item type whose default item model is its own id.
package net.minecraft;

public record class_1792(class_2960 id) {
}
