// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each kind of entity.
package net.minecraft;

public class class_898 {
    public final class_1007 playerRenderer;
    private final class_916 itemRenderer = new class_916();

    public class_898(class_5617.class_5618 context) {
        playerRenderer = new class_1007(context);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T, ?> method_3953(T entity) {
        return (class_897<? super T, ?>) (entity instanceof class_742 ? playerRenderer : itemRenderer);
    }
}
