// Stand-in for Minecraft's cape feature renderer: draws the skin's cape when the state shows it.
package net.minecraft;

public class class_972 extends class_3887<class_10055, class_591> {
    private final class_9950 model = new class_9950(new class_630());

    public class_972(class_3883<class_10055, class_591> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_11659 queue, int light, class_10055 state, float limbAngle,
            float limbDistance) {
        method_4177(matrices, queue, light, state, limbAngle, limbDistance);
    }

    public void method_4177(class_4587 matrices, class_11659 queue, int light, class_10055 state, float limbAngle,
            float limbDistance) {
        // Unlike Minecraft's cape renderer, this stub neither skips capes when the chest item has
        // wings nor moves the matrices before submitting the cape.
        if (!state.field_53333 && state.field_53532 && state.field_53520.comp_1627() != null) {
            queue.method_73490(model, state, matrices, class_12249.method_75990(state.field_53520.comp_1627()), light,
                    class_4608.field_21444, -1, null, state.field_61821, null);
        }
    }
}
