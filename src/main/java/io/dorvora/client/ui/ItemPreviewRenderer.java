/*
 * Draws an item stack as a preview in a square screen region by wrapping a copy of the stack in a
 * class_1542 at the origin of the client's field_1687, taking that entity's renderer from the
 * client's method_1561 dispatcher, and overriding fields on the render state it produces. render
 * gathers the pieces and draws; computePreviewTransform turns the model bounds of a class_10039
 * state into a vertical translation and a scale, while any other state type gets the fixed
 * defaults. Nothing is kept between calls.
 */
package io.dorvora.client.ui;

import net.minecraft.class_10017;
import net.minecraft.class_10039;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.joml.Quaternionf;
import org.joml.Vector3f;

final class ItemPreviewRenderer {
    private static final int FULL_BRIGHT = 15728880;
    private static final float ITEM_PREVIEW_Y_OFFSET = 0.62f;
    private static final float ITEM_FIT_SCALE = 0.88f;
    /**
     * A half turn about Z; each draw builds a new Quaternionf from it, so this shared instance is
     * never handed out.
     */
    private static final Quaternionf BASE_ROTATION = new Quaternionf().rotateZ((float) Math.PI);

    private ItemPreviewRenderer() {
    }

    static void render(class_332 context, class_1799 stack, int x, int y, int size) {
        // A null stack, or one whose method_7960 is true, draws nothing.
        if (stack == null || stack.method_7960()) {
            return;
        }

        class_310 client = class_310.method_1551();
        // The entity needs field_1687 as its first constructor argument, so without it nothing is
        // drawn.
        if (client.field_1687 == null) {
            return;
        }

        // The entity gets the result of stack.method_7972(), not the caller's stack.
        class_1542 previewEntity = new class_1542(client.field_1687, 0.0D, 0.0D, 0.0D, stack.method_7972());
        class_898 dispatcher = client.method_1561();
        class_897<? super class_1542, ?> renderer = dispatcher.method_3953(previewEntity);

        class_10017 state = renderer.method_62425(previewEntity, 0.0f);
        // These assignments replace what method_62425 derived from the entity, and clearing
        // field_61823 leaves that list empty.
        state.field_53328 = 0.0f;
        state.field_61820 = FULL_BRIGHT;
        state.field_61821 = 0;
        state.field_61823.clear();

        PreviewTransform transform;
        if (state instanceof class_10039 itemState) {
            itemState.field_53435 = 0.0f;
            itemState.field_55311 = 1;
            // field_55310 must be filled here before computePreviewTransform reads its
            // method_72173 bounds.
            client.method_65386().method_65598(itemState.field_55310, stack,
                    class_811.field_4317, client.field_1687, client.field_1724, 0);
            // When method_65606 reports true, the method returns without drawing.
            if (itemState.field_55310.method_65606()) {
                return;
            }
            transform = computePreviewTransform(itemState);
        } else {
            transform = new PreviewTransform(new Vector3f(0.0f, ITEM_PREVIEW_Y_OFFSET, 0.0f), ITEM_FIT_SCALE);
        }

        // The scale multiplies size, so a 16-pixel region at the default 0.88 gives 14.08.
        context.method_70856(state, size * transform.scale, transform.translation, new Quaternionf(BASE_ROTATION),
                null, x, y, x + size, y + size);
    }

    // Shrinks oversized models to fit the slot and shifts them vertically based on their model bounds.
    private static PreviewTransform computePreviewTransform(class_10039 itemState) {
        float scale = ITEM_FIT_SCALE;
        float yOffset = ITEM_PREVIEW_Y_OFFSET;
        class_238 bounds = itemState.field_55310.method_72173();
        if (isFinite(bounds)) {
            float xSize = (float) bounds.method_17939();
            float ySize = (float) bounds.method_17940();
            float zSize = (float) bounds.method_17941();
            float maxExtent = Math.max(xSize, Math.max(ySize, zSize));
            // Only extents above 1 shrink the scale; extents 2, 2 and 1 give 0.88 / 2 = 0.44,
            // which then passes through method_15363 with 0.5104 and 0.88.
            if (Float.isFinite(maxExtent) && maxExtent > 1.0f) {
                scale /= maxExtent;
            }
            scale = class_3532.method_15363(scale, 0.5104f, ITEM_FIT_SCALE);
            float centerY = (float) ((bounds.field_1322 + bounds.field_1325) * 0.5);
            if (Float.isFinite(centerY)) {
                yOffset += centerY * 0.35f;
            }
            if (Float.isFinite(ySize) && ySize > 1.0f) {
                yOffset += (ySize - 1.0f) * 0.28f;
            }
        }
        yOffset = class_3532.method_15363(yOffset, 0.15f, 1.15f);
        return new PreviewTransform(new Vector3f(0.0f, yOffset, 0.0f), scale);
    }

    /**
     * One NaN or infinite coordinate skips every bounds-based adjustment, leaving the defaults.
     */
    private static boolean isFinite(class_238 bounds) {
        return Double.isFinite(bounds.field_1323) && Double.isFinite(bounds.field_1322)
                && Double.isFinite(bounds.field_1321) && Double.isFinite(bounds.field_1320)
                && Double.isFinite(bounds.field_1325) && Double.isFinite(bounds.field_1324);
    }

    private record PreviewTransform(Vector3f translation, float scale) {
    }
}
