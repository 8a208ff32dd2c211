/*
 * Client-side setup: gives each block in MinecraftMod.MODEL_BLOCKS a color provider and attaches
 * NpcEntityRenderer to the NPC entity type, using the static state filled by the main initializer.
 */
package jalsalix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2248;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class MinecraftModClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftModClient");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Minecraft Mod client...");

        // Covers only the blocks already in MODEL_BLOCKS, so it depends on loadStructure having
        // run first; an empty map registers nothing.
        for (class_2248 block : MinecraftMod.MODEL_BLOCKS.values()) {
            // Returns 0xFFFFFF for tint index -1 and otherwise the index itself as the color, so
            // index 0 yields 0.
            ColorProviderRegistry.BLOCK.register(
                    (state, world, pos, tintIndex) -> tintIndex == -1 ? 0xFFFFFF : tintIndex,
                    block
            );
        }

        EntityRendererRegistry.register(MinecraftMod.NPC, NpcEntityRenderer::new);

        LOGGER.info("Minecraft Mod client initialized!");
    }
}
