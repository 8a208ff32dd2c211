package jalsalix;

import net.minecraft.ExampleHost;

/**
 * Loads the mod once per test run through fabric.mod.json, as the host does; the registries refuse a
 * second load.
 */
public final class ModLoaded {
    private static boolean loaded;

    public static synchronized void ensure() throws Exception {
        if (!loaded) {
            ExampleHost.runEntrypoints();
            loaded = true;
        }
    }
}
