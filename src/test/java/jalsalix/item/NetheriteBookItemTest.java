/*
 * Tests the netherite book used on a block. On a structure part, in a server world with a player,
 * it gives a lasting effect with one sound and one particle call and answers field_5812. In the
 * other cases it changes nothing.
 */
package jalsalix.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jalsalix.MinecraftMod;
import jalsalix.ModLoaded;

import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NetheriteBookItemTest {
    private static final class_2338 POS = new class_2338(10, 64, -3);

    @BeforeAll
    static void load() throws Exception {
        ModLoaded.ensure();
    }

    private static class_1269 useOnPart(class_1937 world, class_1657 player) {
        // Sets a shrine_pillar directly, with no structure around it, so the book acts on a lone
        // part block.
        world.method_8652(POS, MinecraftMod.MODEL_BLOCKS.get("shrine_pillar").method_9564(), 3);
        return MinecraftMod.NETHERITE_BOOK.method_7884(new class_1838(world, player, POS));
    }

    @Test
    void theBookOnAPartGivesTheLastingEffectWithSoundAndParticles() {
        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);
        assertEquals(class_1269.field_5812, useOnPart(world, player));
        assertEquals(List.of(new class_1293(class_1294.field_5924, -1, 0, true, true, true)), player.effects);
        // The sound sits at the block's centre: (10, 64, -3) plus 0.5 on each axis gives (10.5,
        // 64.5, -2.5). The particles sit half a block higher, at y 65.0.
        assertEquals(List.of(new class_1937.Sound(class_3417.field_17481, class_3419.field_15248, 10.5, 64.5, -2.5, 0.8F, 0.6F)), world.sounds);
        assertEquals(List.of(new class_3218.Particles(class_2398.field_23190, 10.5, 65.0, -2.5, 16, 0.35, 0.35, 0.35, 0.03)), world.particles);
        assertTrue(MinecraftMod.NETHERITE_BOOK.method_7886(new class_1799(MinecraftMod.NETHERITE_BOOK)));
    }

    @Test
    void theBookPassesOnOtherBlocksAndActsOnlyForAPlayerOnTheServer() {
        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);
        // No block has been set at POS yet, so the use passes.
        assertEquals(class_1269.field_5811, MinecraftMod.NETHERITE_BOOK.method_7884(new class_1838(world, player, POS)));

        // With no player the result is still field_5812, but nothing is recorded in the world.
        assertEquals(class_1269.field_5812, useOnPart(world, null));
        class_1937 client = new class_1937();
        assertEquals(class_1269.field_5812, useOnPart(client, player));
        assertTrue(world.sounds.isEmpty() && client.sounds.isEmpty() && player.effects.isEmpty());
    }
}
