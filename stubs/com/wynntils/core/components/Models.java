// Stand-in for Wynntils' Models: the player model, knowing a player as a Wynntils user when it has a cape.
package com.wynntils.core.components;

import com.wynntils.models.players.WynntilsUser;
import com.wynntils.models.players.type.CosmeticInfo;

import net.minecraft.class_1657;

public final class Models {
    public static final PlayerModel Player = new PlayerModel();

    public static final class PlayerModel {
        public WynntilsUser getWynntilsUser(class_1657 player) {
            boolean cape = Services.Cosmetics.getCapeTexture(player) != null;
            return cape ? new WynntilsUser(new CosmeticInfo(true)) : null;
        }
    }
}
