// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
    private static int nextId;
    private final class_1937 world;
    private int id = ++nextId;
    public boolean invisible;
    public class_1297 vehicle;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public boolean method_5767() {
        return invisible;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public class_1937 method_73183() {
        return world;
    }

    /**
     * Always the origin in this stub, while Minecraft's Entity returns its real position.
     */
    public class_243 method_73189() {
        return new class_243(0, 0, 0);
    }
}
