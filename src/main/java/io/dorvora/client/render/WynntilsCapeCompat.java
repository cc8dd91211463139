/*
 * Reads the local player's cape texture from the Wynntils mod by reflection, but only when that
 * mod is loaded. initialize looks up the Services.Cosmetics and Models.Player singletons and four
 * methods once. getLocalCapeTexture then confirms through the player model and the user's
 * cosmetics that the player has a cape before asking the cosmetics service for the texture. Any
 * reflection or linkage failure results in null rather than an exception.
 */
package io.dorvora.client.render;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

final class WynntilsCapeCompat {
    /**
     * Set on the first initialize call, so the lookup is tried only once and a failure is never
     * retried.
     */
    private static boolean initialized;
    private static Object cosmeticsService;
    private static Object playerModel;
    private static Method getCapeTexture;
    private static Method getWynntilsUser;
    private static Method userCosmetics;
    private static Method hasCape;

    private WynntilsCapeCompat() {
    }

    static class_2960 getLocalCapeTexture(class_1657 localPlayer) {
        if (localPlayer == null ||
            !FabricLoader.getInstance().isModLoaded("wynntils")) {
            return null;
        }

        if (!initialize()) {
            return null;
        }

        try {
            if (!hasLocalCapeCosmetic(localPlayer)) {
                return null;
            }

            Object value = getCapeTexture.invoke(cosmeticsService,
                    localPlayer);
            // A null result, or any value that is not a class_2960, is returned as null.
            return value instanceof class_2960 texture ? texture : null;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return null;
        }
    }

    private static boolean hasLocalCapeCosmetic(class_1657 localPlayer)
            throws ReflectiveOperationException {
        Object user = getWynntilsUser.invoke(playerModel, localPlayer);
        if (user == null) {
            return false;
        }

        Object cosmetics = userCosmetics.invoke(user);
        if (cosmetics == null) {
            return false;
        }

        // Boolean.TRUE.equals treats a null or non-Boolean result as having no cape.
        return Boolean.TRUE.equals(hasCape.invoke(cosmetics));
    }

    private static boolean initialize() {
        if (initialized) {
            // Later calls only report whether all six handles were found.
            return cosmeticsService != null && playerModel != null &&
                    getCapeTexture != null && getWynntilsUser != null &&
                    userCosmetics != null && hasCape != null;
        }

        initialized = true;
        try {
            Class<?> servicesClass = Class.forName(
                    "com.wynntils.core.components.Services");
            Field cosmeticsField = servicesClass.getField("Cosmetics");
            cosmeticsService = cosmeticsField.get(null);
            getCapeTexture = cosmeticsService.getClass()
                    .getMethod("getCapeTexture", class_1657.class);

            Class<?> modelsClass =
                    Class.forName("com.wynntils.core.components.Models");
            Field playerField = modelsClass.getField("Player");
            playerModel = playerField.get(null);
            getWynntilsUser = playerModel.getClass()
                    .getMethod("getWynntilsUser", class_1657.class);

            Class<?> userClass =
                    Class.forName("com.wynntils.models.players.WynntilsUser");
            userCosmetics = userClass.getMethod("cosmetics");

            Class<?> cosmeticInfoClass = Class.forName(
                    "com.wynntils.models.players.type.CosmeticInfo");
            hasCape = cosmeticInfoClass.getMethod("hasCape");
        } catch (ReflectiveOperationException | LinkageError ignored) {
            cosmeticsService = null;
            playerModel = null;
            getCapeTexture = null;
            getWynntilsUser = null;
            userCosmetics = null;
            hasCape = null;
        }

        return cosmeticsService != null && playerModel != null &&
                getCapeTexture != null && getWynntilsUser != null &&
                userCosmetics != null && hasCape != null;
    }
}
