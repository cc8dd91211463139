/*
 * Groups a class_10444 render state with two stacks, originalStack and effectiveStack, each
 * assigned once in the constructor and never reassigned afterwards.
 */
package io.dorvora.client.render;

import net.minecraft.class_10444;
import net.minecraft.class_1799;

public final class ItemRenderOverrideContext {
    public final class_10444 renderState;
    public final class_1799 originalStack;
    public final class_1799 effectiveStack;

    public ItemRenderOverrideContext(class_10444 renderState,
                                     class_1799 originalStack,
                                     class_1799 effectiveStack) {
        this.renderState = renderState;
        this.originalStack = originalStack;
        this.effectiveStack = effectiveStack;
    }
}
