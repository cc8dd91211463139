// Stand-in for Minecraft's OrderedRenderCommandQueue: prints one line for each thing submitted, with the entity
// and feature layer being drawn.
package net.minecraft;

import java.io.PrintStream;
import java.util.List;

public class class_11659 {
    private final PrintStream out;
    public int entity;
    public String layer;

    public class_11659(PrintStream out) {
        this.out = out;
    }

    public <S> void method_73490(class_3879<? super S> model, S state, class_4587 matrices, class_1921 renderLayer,
            int light, int overlay, int tint, Object sprite, int outlineColor, Object crumblingOverlay) {
        print(renderLayer.name() + " " + renderLayer.texture(), tint);
    }

    public void submitItem(class_2960 model, List<Object> modelKeys, int tint) {
        print("item " + model + " " + modelKeys, tint);
    }

    private void print(String what, int tint) {
        out.println(entity + " " + layer + " " + what + " tint=" + Integer.toHexString(tint));
    }
}
