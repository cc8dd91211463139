/*
 * Draws the skin-selection screen each frame from the shared swap state and skin registry, and
 * turns clicks into changes of that state. Rendering and clicks share one grid. Row r starts at y
 * = TOP + r*SLOT_STEP, the toggle square sits at TOGGLE_X, and skin slot i sits at x = SLOTS_X +
 * i*SLOT_STEP, each SLOT_SIZE wide. That leaves a 4-pixel gap that the click test rejects. The
 * screen keeps no state of its own, so the next frame shows whatever a click changed.
 */
package io.dorvora.client.ui;

import io.dorvora.client.DorvoraClient;
import io.dorvora.client.SkinSwapState;
import io.dorvora.client.SkinType;
import io.dorvora.client.model.SkinModelOverride;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * One row a skin type: its name, a hide toggle for armor types, and a slot previewing each skin. Clicking a slot
 * selects its skin, or clears it when already selected; clicking the toggle hides or shows that armor type.
 */
public class SkinScreen extends class_437 {
    /**
     * Row order fixes each type's y, and the click handler indexes the same array, so reordering
     * moves drawing and hit-testing together.
     */
    private static final SkinType[] ROWS = {
        SkinType.HAT, SkinType.HELMET, SkinType.CHESTPLATE, SkinType.LEGGINGS, SkinType.BOOTS
    };
    private static final int SLOT_SIZE = 20;
    private static final int SLOT_STEP = 24;
    private static final int TOP = 20;
    private static final int LABEL_X = 8;
    private static final int TOGGLE_X = 80;
    private static final int SLOTS_X = 104;
    private static final int SELECTED_COLOR = 0xFFFFFF55;
    private static final int HIDDEN_COLOR = 0xFFFF5555;
    private static final int SHOWN_COLOR = 0xFF555555;

    public SkinScreen() {
        super(class_2561.method_43470("Skins"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        SkinSwapState state = DorvoraClient.getSwapState();
        for (int row = 0; row < ROWS.length; row++) {
            SkinType type = ROWS[row];
            int y = TOP + row * SLOT_STEP;
            context.method_51433(field_22793, type.name(), LABEL_X, y + 6, 0xFFFFFFFF, false);
            // HAT gets no toggle square; the click handler skips the toggle test for HAT to match.
            if (type != SkinType.HAT) {
                context.method_25294(TOGGLE_X, y, TOGGLE_X + SLOT_SIZE, y + SLOT_SIZE,
                    state.isHidden(type) ? HIDDEN_COLOR : SHOWN_COLOR);
            }
            List<class_2960> skins = DorvoraClient.getSkinRegistry().getSkins(type);
            class_2960 selection = state.getSelection(type).orElse(null);
            for (int i = 0; i < skins.size(); i++) {
                int x = SLOTS_X + i * SLOT_STEP;
                if (skins.get(i).equals(selection)) {
                    // The highlight is one pixel larger on each side and is drawn before the
                    // preview, so the preview paints over its middle.
                    context.method_25294(x - 1, y - 1, x + SLOT_SIZE + 1, y + SLOT_SIZE + 1, SELECTED_COLOR);
                }
                // The preview box is x,y to x+20,y+20; for the HAT row's first slot that is 104,20
                // to 124,40.
                SkinModelOverride.buildStackForModel(skins.get(i)).ifPresent(stack ->
                    ItemPreviewRenderer.render(context, stack, x, y, SLOT_SIZE));
            }
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Coordinates are floored, so a click at 104.9 counts as x=104, left of the first slot.
        int x = (int) Math.floor(click.comp_4798());
        int y = (int) Math.floor(click.comp_4799());
        // floorDiv keeps clicks above TOP negative: y=10 gives row -1, not 0. For example, y=93
        // gives floorDiv(73,24)=3, LEGGINGS, with offset 73-72=1 inside the slot. y=65 gives row 1
        // with offset 21, which falls in the gap, so the click is ignored.
        int row = Math.floorDiv(y - TOP, SLOT_STEP);
        if (row < 0 || row >= ROWS.length || y - TOP - row * SLOT_STEP >= SLOT_SIZE) {
            return false;
        }
        SkinType type = ROWS[row];
        SkinSwapState state = DorvoraClient.getSwapState();
        // The toggle test runs before the slot test; x 80 to 99 flips the hidden flag and returns
        // without looking at slots.
        if (type != SkinType.HAT && x >= TOGGLE_X && x < TOGGLE_X + SLOT_SIZE) {
            state.setHidden(type, !state.isHidden(type));
            return true;
        }
        // The same gap rule applies on x. x=105 gives slot 0 at offset 1, while x=125 gives slot 0
        // at offset 21 and is ignored. A slot at or beyond the type's skin count also returns
        // false.
        int slot = Math.floorDiv(x - SLOTS_X, SLOT_STEP);
        List<class_2960> skins = DorvoraClient.getSkinRegistry().getSkins(type);
        if (slot < 0 || slot >= skins.size() || x - SLOTS_X - slot * SLOT_STEP >= SLOT_SIZE) {
            return false;
        }
        class_2960 skin = skins.get(slot);
        // Clicking the selected skin again clears it, so a slot toggles its own selection.
        if (skin.equals(state.getSelection(type).orElse(null))) {
            state.clearSelection(type);
        } else {
            state.select(type, skin);
        }
        return true;
    }
}
