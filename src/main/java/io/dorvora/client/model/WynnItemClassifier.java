package io.dorvora.client.model;

import io.dorvora.client.SkinType;

import net.minecraft.class_10192;
import net.minecraft.class_1799;
import net.minecraft.class_9334;

public final class WynnItemClassifier {
    private WynnItemClassifier() {
    }

    /**
     * The skin type of an item from the slot of its equippable component; UNKNOWN for a null or empty stack, no
     * equippable component, or a slot that is not an armor slot.
     */
    public static SkinType classify(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return SkinType.UNKNOWN;
        }
        class_10192 equippable = stack.method_58694(class_9334.field_54196);
        if (equippable == null) {
            return SkinType.UNKNOWN;
        }
        return switch (equippable.comp_3174()) {
            case field_6169 -> SkinType.HELMET;
            case field_6174 -> SkinType.CHESTPLATE;
            case field_6172 -> SkinType.LEGGINGS;
            case field_6166 -> SkinType.BOOTS;
            default -> SkinType.UNKNOWN;
        };
    }
}
