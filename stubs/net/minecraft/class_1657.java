// Stand-in for Minecraft's PlayerEntity: which model parts (the cape) are shown.
package net.minecraft;

public abstract class class_1657 extends class_11890 {
    public boolean capeShown = true;

    protected class_1657(class_1937 world) {
        super(world);
    }

    public boolean method_74091(class_1664 part) {
        return capeShown;
    }
}
