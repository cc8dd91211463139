// Stand-in for Minecraft's player-like entity (Avatar).
package net.minecraft;

public abstract class class_11890 extends class_1309 {
    protected class_11890(class_1937 world) {
        super(world);
    }
}
