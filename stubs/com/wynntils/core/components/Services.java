// Stand-in for Wynntils' Services: the cosmetics service, answering from the capes the scene gives.
package com.wynntils.core.components;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

public final class Services {
    public static final CosmeticsService Cosmetics = new CosmeticsService();

    public static final class CosmeticsService {
        public final Map<Integer, class_2960> capes = new HashMap<>();

        public class_2960 getCapeTexture(class_1657 player) {
            return capes.get(player.method_5628());
        }
    }
}
