/*
 * Holds an armor glint tint per thread while a callback runs, so code inside the callback can read
 * it through getTint, which gives -1 when no tint is set.
 */
package io.dorvora.client.render;

import io.dorvora.client.GlintType;

public final class ArmorGlintContext {
    private static final ThreadLocal<Integer> GLINT_TINT =
            new ThreadLocal<>();

    private ArmorGlintContext() {
    }

    public static void withGlint(GlintType glint, Runnable action) {
        if (action == null) {
            return;
        }

        Integer previous = GLINT_TINT.get();
        int tint = glint != null && !glint.isNone() ? glint.toTintColor() : -1;
        // A tint of zero or below is never installed, so any tint set by an enclosing call stays
        // visible to the action.
        if (tint <= 0) {
            action.run();
            return;
        }

        GLINT_TINT.set(tint);
        try {
            action.run();
        } finally {
            if (previous == null) {
                GLINT_TINT.remove();
            } else {
                GLINT_TINT.set(previous);
            }
        }
    }

    public static int getTint() {
        Integer tint = GLINT_TINT.get();
        return tint != null ? tint :
                -1;
    }
}
