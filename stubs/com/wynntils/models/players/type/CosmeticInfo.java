// Stand-in for Wynntils' CosmeticInfo.
package com.wynntils.models.players.type;

public record CosmeticInfo(boolean hasCape) {
}
