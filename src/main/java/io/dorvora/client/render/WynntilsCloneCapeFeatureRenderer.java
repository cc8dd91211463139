/*
 * A class_3887 layer that draws the local player's Wynntils cape texture on other players accepted
 * as its clones. method_4199 draws only when all of these hold: field_1724 reports
 * method_74091(class_1664.field_7559) as true; the target is a class_1657 other than the local
 * player, not flagged by field_53333 and not invisible, that isCloneCandidate accepts; and
 * WynntilsCapeCompat returns a texture. It then submits the class_9950 model with that texture,
 * offset when the stack in state.field_53418 has the class_10190.field_54125 layer.
 */
package io.dorvora.client.render;

import io.dorvora.client.model.SkinModelOverride;

import net.minecraft.class_10055;
import net.minecraft.class_10186;
import net.minecraft.class_10192;
import net.minecraft.class_10201;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1664;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_9334;
import net.minecraft.class_9950;

public class WynntilsCloneCapeFeatureRenderer
        extends class_3887<class_10055, class_591> {
    private final class_572<class_10055> model;
    private final class_10201 equipmentAssets;

    public WynntilsCloneCapeFeatureRenderer(
            class_3883<class_10055, class_591> context,
            class_5599 modelSet,
            class_10201 equipmentAssets) {
        super(context);
        // The model is built once from the class_5602.field_52980 layer of the model set and
        // reused for every draw.
        this.model = new class_9950(
                modelSet.method_32072(class_5602.field_52980));
        this.equipmentAssets = equipmentAssets;
    }

    @Override
    public void method_4199(class_4587 matrices,
                            class_11659 collector,
                            int light,
                            class_10055 state,
                            float limbAngle,
                            float limbDistance) {
        class_310 client = class_310.method_1551();
        // The local player's own method_74091 flag decides whether clones get a cape at all. The
        // local player's entity is excluded here.
        if (client.field_1724 == null || client.field_1687 == null ||
            state == null ||
            state.field_53528 == client.field_1724.method_5628() ||
            state.field_53333 ||
            !client.field_1724.method_74091(class_1664.field_7559)) {
            return;
        }

        class_1297 entity = client.field_1687.method_8469(
                state.field_53528);
        if (!(entity instanceof class_1657 candidate) ||
            candidate.method_5767()) {
            return;
        }

        if (!SkinModelOverride.isCloneCandidate(candidate,
                client.field_1724, client)) {
            return;
        }

        class_2960 texture = WynntilsCapeCompat.getLocalCapeTexture(
                client.field_1724);
        if (texture == null) {
            return;
        }

        matrices.method_22903();
        // Shift the cape when the chest item has a wings layer
        if (hasLayer(state.field_53418,
                class_10186.class_10190.field_54125)) {
            // Fixed offset of -0.053125 on Y and 0.06875 on Z, undone by method_22909 after the
            // submit.
            matrices.method_46416(0.0f, -0.053125f, 0.06875f);
        }

        // The texture is wrapped by class_12249.method_75990 and submitted with the given light,
        // class_4608.field_21444 as overlay and -1 as the color argument.
        collector.method_73490(model, state, matrices,
                class_12249.method_75990(texture), light,
                class_4608.field_21444, -1, null,
                state.field_61821, null);
        matrices.method_22909();
    }

    private boolean hasLayer(class_1799 stack,
                             class_10186.class_10190 layer) {
        class_10192 equippable =
                stack.method_58694(class_9334.field_54196);
        // A stack without this component, or with an empty asset id, counts as having no layer.
        if (equippable == null || equippable.comp_3176().isEmpty()) {
            return false;
        }
        class_10186 equipmentClientInfo =
                equipmentAssets.method_64087(
                        equippable.comp_3176().get());
        // The layer is present when method_63996 returns a non-empty result for the looked-up
        // equipment info.
        return !equipmentClientInfo.method_63996(layer).isEmpty();
    }
}
