package io.dorvora.client.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.dorvora.client.SkinType;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * The skins known for each type, read from dorvora:skins.json (an object of type names to arrays of item model
 * ids) each time client resources load.
 */
public final class SkinRegistry {
    private static final class_2960 SKINS = class_2960.method_60655("dorvora", "skins.json");

    private Map<SkinType, List<class_2960>> skins = Map.of();
    private int generation;

    /**
     * Replaces the list with the resource's and counts one more generation. An entry whose type or id is not
     * valid is skipped; an unreadable file leaves the list empty.
     */
    public void load(class_3300 manager) {
        Map<SkinType, List<class_2960>> loaded = new EnumMap<>(SkinType.class);
        Optional<class_3298> resource = manager.method_14486(SKINS);
        if (resource.isPresent()) {
            try (Reader reader = resource.get().method_43039()) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    SkinType type = parseType(entry.getKey());
                    if (type == null || !entry.getValue().isJsonArray()) {
                        continue;
                    }
                    for (JsonElement element : entry.getValue().getAsJsonArray()) {
                        class_2960 id = element.isJsonPrimitive() ? class_2960.method_12829(element.getAsString()) : null;
                        if (id != null) {
                            loaded.computeIfAbsent(type, unused -> new ArrayList<>()).add(id);
                        }
                    }
                }
            } catch (IOException | JsonParseException | IllegalStateException unreadable) {
                loaded.clear();
            }
        }
        skins = loaded;
        generation++;
    }

    private static SkinType parseType(String name) {
        for (SkinType type : SkinType.values()) {
            if (type != SkinType.UNKNOWN && type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    public List<class_2960> getSkins(SkinType type) {
        return skins.getOrDefault(type, List.of());
    }

    public boolean contains(class_2960 id) {
        return skins.values().stream().anyMatch(list -> list.contains(id));
    }

    /**
     * Rises by one with each load, so caches built from the list know to rebuild.
     */
    public int getGeneration() {
        return generation;
    }
}
