// Stand-in for Minecraft's ArmorFeatureRenderer: draws each worn piece through the equipment renderer.
package net.minecraft;

/**
 * One model serves every slot in this stub, and no parts are hidden per slot; Minecraft's renderer
 * uses a separate inner model for leggings and shows only the parts for each slot.
 */
public class class_970<S extends class_10034, M extends class_572<S>, A extends class_572<S>> extends class_3887<S, M> {
    private final A model;
    private final class_10197 equipmentRenderer;

    public class_970(class_3883<S, M> context, A model, class_10197 equipmentRenderer) {
        super(context);
        this.model = model;
        this.equipmentRenderer = equipmentRenderer;
    }

    @Override
    public void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle,
            float limbDistance) {
        method_17157(matrices, queue, light, state, limbAngle, limbDistance);
    }

    public void method_17157(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle,
            float limbDistance) {
        method_4169(matrices, queue, state.field_53418, class_1304.field_6174, light, state);
        method_4169(matrices, queue, state.field_53419, class_1304.field_6172, light, state);
        method_4169(matrices, queue, state.field_53420, class_1304.field_6166, light, state);
        method_4169(matrices, queue, state.field_55309, class_1304.field_6169, light, state);
    }

    private void method_4169(class_4587 matrices, class_11659 queue, class_1799 stack, class_1304 slot, int light,
            S state) {
        class_10192 equippable = stack.method_58694(class_9334.field_54196);
        if (equippable != null && equippable.comp_3174() == slot && equippable.comp_3176().isPresent()) {
            equipmentRenderer.method_64077(slot == class_1304.field_6172 ? class_10186.class_10190.field_54124
                    : class_10186.class_10190.field_54123, equippable.comp_3176().get(), model, state, stack,
                    matrices, queue, light, state.field_61821);
        }
    }
}
