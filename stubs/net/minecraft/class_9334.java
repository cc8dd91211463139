// Stand-in for Minecraft's DataComponentTypes: the components the project reads and writes.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_2561> field_49631 = new class_9331<>();
    public static final class_9331<class_2960> field_54199 = new class_9331<>();
    public static final class_9331<class_10192> field_54196 = new class_9331<>();
}
