// Stand-in for Minecraft's Model: a root model part.
package net.minecraft;

public abstract class class_3879<S> {
    protected final class_630 root;

    protected class_3879(class_630 root) {
        this.root = root;
    }
}
