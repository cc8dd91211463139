// Stand-in for Minecraft's EntityRenderer: makes and fills an entity's render state.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    public abstract S method_55269();

    public void method_62355(T entity, S state, float tickDelta) {
        state.field_53333 = entity.method_5767();
    }

    public final S method_62425(T entity, float tickDelta) {
        S state = method_55269();
        method_62355(entity, state, tickDelta);
        return state;
    }
}
