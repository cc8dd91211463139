// Stand-in for Minecraft's PlayerEntityRenderer: armor, cape and held item layers over a player.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_10055, class_591> {
    private final class_10442 itemModels;

    public class_1007(class_5617.class_5618 context) {
        super(new class_591(new class_630()));
        itemModels = context.itemModels();
        method_4046(new class_970<>(this, new class_572<>(new class_630()), context.method_64072()));
        method_4046(new class_972(this));
        method_4046(new HeldItem(this));
    }

    /** Stand-in for the held item feature renderer: draws the right hand's item render state. */
    static final class HeldItem extends class_3887<class_10055, class_591> {
        HeldItem(class_3883<class_10055, class_591> context) {
            super(context);
        }

        @Override
        public void method_4199(class_4587 matrices, class_11659 queue, int light, class_10055 state, float limbAngle,
                float limbDistance) {
            state.rightHandItem.method_65604(matrices, queue, light, class_4608.field_21444, state.field_61821);
        }
    }

    @Override
    public class_10055 method_55269() {
        return new class_10055();
    }

    @Override
    public void method_62355(class_742 player, class_10055 state, float tickDelta) {
        super.method_62355(player, state, tickDelta);
        state.field_53528 = player.method_5628();
        state.field_53520 = player.method_52814();
        state.field_53532 = player.method_74091(class_1664.field_7559);
        state.field_61820 = 15728880;
        state.field_55309 = player.method_6118(class_1304.field_6169);
        state.field_53418 = player.method_6118(class_1304.field_6174);
        state.field_53419 = player.method_6118(class_1304.field_6172);
        state.field_53420 = player.method_6118(class_1304.field_6166);
        itemModels.method_65598(state.rightHandItem, player.method_6118(class_1304.field_6173), class_811.field_4320,
                player.method_73183(), player, player.method_5628());
    }
}
