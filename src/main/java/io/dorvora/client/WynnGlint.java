package io.dorvora.client;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_5251;
import net.minecraft.class_9334;

public final class WynnGlint {
    private WynnGlint() {
    }

    /**
     * The tier whose colour is the colour of the stack's custom name; NONE for a null or empty stack, no custom
     * name, an uncoloured name, or a colour that is no tier's.
     */
    public static GlintType resolveGlintForStack(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return GlintType.NONE;
        }
        class_2561 name = stack.method_58694(class_9334.field_49631);
        class_5251 color = name != null ? name.method_10866().method_10973() : null;
        if (color == null) {
            return GlintType.NONE;
        }
        for (GlintType glint : GlintType.values()) {
            if (!glint.isNone() && glint.toTintColor() == color.method_27716()) {
                return glint;
            }
        }
        return GlintType.NONE;
    }
}
