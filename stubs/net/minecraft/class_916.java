// Stand-in for Minecraft's ItemEntityRenderer.
package net.minecraft;

/**
 * Fills only the inherited invisibility flag, not Minecraft's item state.
 */
public class class_916 extends class_897<class_1542, class_10039> {
    @Override
    public class_10039 method_55269() {
        return new class_10039();
    }
}
