// Stand-in for Minecraft's MinecraftClient: the local player, the world, the open screen and the client's
// renderers and item models.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    private final class_898 renderers;
    private final class_10442 itemModels;

    public class_310(class_898 renderers, class_10442 itemModels) {
        this.renderers = renderers;
        this.itemModels = itemModels;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_898 method_1561() {
        return renderers;
    }

    public class_10442 method_65386() {
        return itemModels;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }
}
