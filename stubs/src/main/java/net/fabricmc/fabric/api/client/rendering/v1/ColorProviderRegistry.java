// Stand-in for the Fabric API: the tint providers of blocks.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class ColorProviderRegistry {
    public static final ColorProviderRegistry BLOCK = new ColorProviderRegistry();
    private final Map<class_2248, BlockColor> providers = new HashMap<>();

    public void register(BlockColor provider, class_2248... blocks) {
        for (class_2248 block : blocks) {
            providers.put(block, provider);
        }
    }

    public BlockColor get(class_2248 block) {
        return providers.get(block);
    }

    /**
     * Nested here; the Fabric API uses Minecraft's own block color provider type instead.
     */
    public interface BlockColor {
        int getColor(class_2680 state, class_1922 world, class_2338 pos, int tintIndex);
    }
}
