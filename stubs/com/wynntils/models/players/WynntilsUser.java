// Stand-in for Wynntils' WynntilsUser.
package com.wynntils.models.players;

import com.wynntils.models.players.type.CosmeticInfo;

public record WynntilsUser(CosmeticInfo cosmetics) {
}
