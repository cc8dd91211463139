// Stand-in for Minecraft's Screen.
package net.minecraft;

/**
 * Width and height are fixed here, while Minecraft sets them from the window when the screen is
 * initialised.
 */
public abstract class class_437 {
    protected final class_2561 field_22785;
    protected final class_327 field_22793 = new class_327();
    public int field_22789 = 427;
    public int field_22790 = 240;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }
}
