// Stand-in for Minecraft's EntityRendererFactory.
package net.minecraft;

public interface class_5617 {
    /**
     * Carries four of the many parts of Minecraft's renderer context.
     */
    record class_5618(class_5599 method_32170, class_10201 method_64071, class_10197 method_64072,
            class_10442 itemModels) {
    }
}
