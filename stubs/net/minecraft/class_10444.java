// Stand-in for Minecraft's ItemRenderState: the layers of one item to draw, and its model keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_10444 {
    private class_10446[] field_55340 = new class_10446[0];
    private int field_55339;
    private final List<Object> modelKeys = new ArrayList<>();

    public void method_65605() {
        field_55339 = 0;
        modelKeys.clear();
    }

    public boolean method_65606() {
        return field_55339 == 0;
    }

    public void method_70946(Object key) {
        modelKeys.add(key);
    }

    public List<Object> modelKeys() {
        return modelKeys;
    }

    public List<class_10446> layers() {
        return Arrays.asList(field_55340).subList(0, field_55339);
    }

    void newLayer(class_2960 model, class_238 bounds) {
        if (field_55339 == field_55340.length) {
            field_55340 = Arrays.copyOf(field_55340, field_55339 + 1);
        }
        field_55340[field_55339++] = new class_10446(model, bounds);
    }

    public class_238 method_72173() {
        return layers().stream().map(layer -> layer.bounds).reduce(class_238::union).orElse(new class_238(0, 0, 0, 0, 0, 0));
    }

    /**
     * Ignores the matrices, light, overlay and outline colour and passes each layer's first tint
     * (-1 when none), while Minecraft's layers render with all of these.
     */
    public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) {
        for (class_10446 layer : layers()) {
            queue.submitItem(layer.model, modelKeys, layer.field_55349.length > 0 ? layer.field_55349[0] : -1);
        }
    }

    public class class_10446 {
        public final class_2960 model;
        private final class_238 bounds;
        private int[] field_55349 = new int[0];

        class_10446(class_2960 model, class_238 bounds) {
            this.model = model;
            this.bounds = bounds;
        }

        public int[] method_65613(int count) {
            field_55349 = new int[count];
            return field_55349;
        }
    }
}
