// Stand-in for Minecraft's ItemModel: fills an item render state for a stack.
package net.minecraft;

public interface class_10439 {
    void method_65584(class_10444 state, class_1799 stack, class_10442 resolver, class_811 displayContext,
            class_638 world, class_11566 owner, int seed);
}
