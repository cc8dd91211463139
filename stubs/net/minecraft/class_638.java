// Stand-in for Minecraft's ClientWorld: the entities the client knows, by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_638 extends class_1937 {
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();

    public void addEntity(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    public Iterable<class_1297> entities() {
        return entities.values();
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }
}
