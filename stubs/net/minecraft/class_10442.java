// Stand-in for Minecraft's ItemModelManager. Its one item model draws the model that the stack it is handed
// names, with the bounds the scene gives that model (a unit cube when none).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_10442 {
    public final Map<class_2960, class_238> bounds = new HashMap<>();
    private final class_10439 model = (state, stack, resolver, displayContext, world, owner, seed) -> {
        class_2960 id = stack.method_58694(class_9334.field_54199);
        state.newLayer(id, bounds.getOrDefault(id, new class_238(0, 0, 0, 1, 1, 1)));
    };

    public void method_65596(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 world,
            class_11566 owner, int seed) {
        if (stack.method_58694(class_9334.field_54199) != null) {
            model.method_65584(state, stack, this, displayContext, world instanceof class_638 client ? client : null,
                    owner, seed);
        }
    }

    public void method_65598(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 world,
            class_11566 owner, int seed) {
        state.method_65605();
        if (!stack.method_7960()) {
            method_65596(state, stack, displayContext, world, owner, seed);
        }
    }
}
