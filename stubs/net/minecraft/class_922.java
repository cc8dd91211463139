// Stand-in for Minecraft's LivingEntityRenderer: its model and the feature layers drawn over it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, S extends class_10017, M> extends class_897<T, S>
        implements class_3883<S, M> {
    protected final M model;
    protected final List<class_3887<S, M>> features = new ArrayList<>();

    protected class_922(M model) {
        this.model = model;
    }

    @Override
    public M method_4038() {
        return model;
    }

    public boolean method_4046(class_3887<S, M> feature) {
        return features.add(feature);
    }

    /** Draws every feature layer, each named in the queue by its class. */
    public void render(S state, class_11659 queue) {
        for (class_3887<S, M> feature : features) {
            queue.layer = feature.getClass().getSimpleName();
            feature.method_4199(new class_4587(), queue, state.field_61820, state, 0.0f, 0.0f);
        }
    }
}
