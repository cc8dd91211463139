// Stand-in for Minecraft's AbstractClientPlayerEntity: a player whose skin textures the client knows.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_8685 skin;

    public class_742(class_638 world) {
        super(world);
    }

    public class_8685 method_52814() {
        return skin;
    }
}
