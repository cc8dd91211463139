// Stand-in for Minecraft's PlayerEntityRenderState.
package net.minecraft;

public class class_10055 extends class_10034 {
    public class_8685 field_53520;
    public int field_53528;
    public boolean field_53532;
    public final class_10444 rightHandItem = new class_10444();
}
