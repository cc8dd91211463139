// Stand-in for Minecraft's ModelPart: a pivot, in sixteenths of a block.
package net.minecraft;

public class class_630 {
    public float pivotX, pivotY, pivotZ;

    public void method_22703(class_4587 matrices) {
        matrices.method_46416(pivotX / 16.0f, pivotY / 16.0f, pivotZ / 16.0f);
    }
}
