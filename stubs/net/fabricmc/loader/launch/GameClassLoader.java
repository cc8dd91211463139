// Stand-in for Fabric Loader's class loader: defines the game's, Fabric API's, Wynntils' and the mod's classes
// from the class path after the mixin transformer, and the classes Mixin generates.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.MixinEnvironment;

final class GameClassLoader extends ClassLoader {
    private static final String[] TRANSFORMED = {"net.minecraft.", "net.fabricmc.fabric.", "com.wynntils.", "io.dorvora."};

    GameClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            byte[] bytes;
            if (isTransformed(name)) {
                bytes = Launch.transformer.transformClassBytes(name, name, read(name));
            } else {
                try {
                    return getParent().loadClass(name);
                } catch (ClassNotFoundException notOnClassPath) {
                    bytes = Launch.transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
                }
            }
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    static boolean isTransformed(String name) {
        for (String prefix : TRANSFORMED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The class file's bytes from the parent's class path, or null when there is none. */
    static byte[] read(String name) throws ClassNotFoundException {
        try (InputStream in = GameClassLoader.class.getClassLoader()
                .getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
