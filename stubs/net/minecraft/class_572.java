// Stand-in for Minecraft's BipedEntityModel: its head part.
package net.minecraft;

public class class_572<S extends class_10034> extends class_3879<S> {
    public final class_630 field_3398 = new class_630();

    public class_572(class_630 root) {
        super(root);
    }
}
