// Stand-in for Minecraft's DrawContext: prints one line for each thing drawn on the screen.
package net.minecraft;

import java.io.PrintStream;
import java.util.Locale;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Nothing reaches a screen in this stub; unlike Minecraft's DrawContext, each call only prints a
 * line to the given stream.
 */
public class class_332 {
    private final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    /**
     * The colour and shadow arguments are ignored here, and only the position and text are
     * printed.
     */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        out.println("screen text " + x + "," + y + " " + text);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        out.println("screen fill " + x1 + "," + y1 + "," + x2 + "," + y2 + " " + Integer.toHexString(color));
    }

    public void method_70856(class_10017 state, float scale, Vector3f translation, Quaternionf rotation,
            Quaternionf overrideCameraAngle, int x1, int y1, int x2, int y2) {
        String what = state instanceof class_10039 item
                ? item.field_55310.layers().stream().map(layer -> layer.model + " ").reduce("", String::concat)
                        + item.field_55310.modelKeys()
                : state.getClass().getSimpleName();
        // The rotation and camera-angle arguments are ignored, and only the vertical part of the
        // translation is printed.
        out.println(String.format(Locale.ROOT, "screen preview %s box=%d,%d,%d,%d scale=%.4f offset=%.4f", what, x1,
                y1, x2, y2, scale, translation.y));
    }
}
