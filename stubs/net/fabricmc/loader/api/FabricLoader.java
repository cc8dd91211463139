// Stand-in for Fabric Loader's FabricLoader: answers from the mods the launcher loaded.
package net.fabricmc.loader.api;

import net.fabricmc.loader.launch.Launch;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return Launch.MODS.contains(id);
    }
}
