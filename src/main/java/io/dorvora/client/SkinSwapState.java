package io.dorvora.client;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_2960;

/**
 * The user's choices, held in memory: one selected skin per type and the armor types marked hidden.
 */
public final class SkinSwapState {
    private final Map<SkinType, class_2960> selections = new EnumMap<>(SkinType.class);
    private final Set<SkinType> hidden = EnumSet.noneOf(SkinType.class);

    public Optional<class_2960> getSelection(SkinType type) {
        return Optional.ofNullable(selections.get(type));
    }

    public void select(SkinType type, class_2960 skin) {
        selections.put(type, skin);
    }

    public void clearSelection(SkinType type) {
        selections.remove(type);
    }

    public boolean isHidden(SkinType type) {
        return hidden.contains(type);
    }

    public void setHidden(SkinType type, boolean hide) {
        if (hide) {
            hidden.add(type);
        } else {
            hidden.remove(type);
        }
    }

    /**
     * True when an armor type, whose item stacks are swapped, has a selection; the hat is drawn by its own layer,
     * so a hat alone gives false.
     */
    public boolean hasStackSelections() {
        return selections.containsKey(SkinType.HELMET) || selections.containsKey(SkinType.CHESTPLATE)
            || selections.containsKey(SkinType.LEGGINGS) || selections.containsKey(SkinType.BOOTS);
    }
}
