// Stand-in for Minecraft's ItemStack: a count and a map of data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    private final int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    private class_1799(class_1792 item, int count) {
        this.count = count;
        if (item != null) {
            components.put(class_9334.field_54199, item.id());
        }
    }

    /**
     * Checks only the count, while Minecraft also treats a stack of air as empty.
     */
    public boolean method_7960() {
        return count <= 0;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(null, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }
}
