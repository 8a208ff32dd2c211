/*
 * Tests NpcEntity's skin handling. Using the netherite book on the server steps the skin variant
 * and messages the new name to the player. The variant survives an NBT save and load, with
 * out-of-range values wrapped. The registered renderer picks a texture by skin name, and breeding
 * gives a class_1646 child in the world passed in.
 */
package jalsalix.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import jalsalix.MinecraftMod;
import jalsalix.ModLoaded;
import jalsalix.NpcEntityRenderer;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1296;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5617;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NpcEntityTest {
    /**
     * These are instance fields, so JUnit's default per-method lifecycle gives each test its own
     * world and player.
     */
    private final class_3218 world = new class_3218();
    private final class_1657 player = new class_1657(world);

    @BeforeAll
    static void load() throws Exception {
        ModLoaded.ensure();
    }

    private NpcEntity npc(class_1937 in) {
        return new NpcEntity(MinecraftMod.NPC, in);
    }

    @Test
    void theBookStepsTheSkinForwardOrBackWhileSneakingAndWraps() {
        NpcEntity npc = npc(world);
        player.mainHand = new class_1799(MinecraftMod.NETHERITE_BOOK);
        // Worked example: the default skin Steve steps forward to Alex, and the name is sent as a
        // message with true as its second value.
        assertEquals(class_1269.field_5812, npc.method_5992(player, class_1268.field_5808));
        assertEquals(List.of(new class_1657.Message(class_2561.method_43470("NPC skin: Alex"), true)), player.messages);

        player.sneaking = true;
        // Sneaking steps back twice: Alex to Steve, then Steve wraps to the last name, Zuri; one
        // forward step from Zuri then wraps back to Steve.
        npc.method_5992(player, class_1268.field_5808);
        npc.method_5992(player, class_1268.field_5808);
        assertEquals("Zuri", npc.getSkinName());
        player.sneaking = false;
        npc.method_5992(player, class_1268.field_5808);
        assertEquals("Steve", npc.getSkinName());
    }

    @Test
    void onTheClientTheBookChangesNothingAndWithoutItTheVillagerAnswers() {
        NpcEntity onClient = npc(new class_1937());
        player.mainHand = new class_1799(MinecraftMod.NETHERITE_BOOK);
        // On the client the use still answers field_5812, but the skin stays Steve.
        assertEquals(class_1269.field_5812, onClient.method_5992(player, class_1268.field_5808));
        assertEquals("Steve", onClient.getSkinName());

        NpcEntity npc = npc(world);
        // The book is in the main hand but the use names field_5810, so the result is field_5811
        // and the skin and messages stay unchanged.
        assertEquals(class_1269.field_5811, npc.method_5992(player, class_1268.field_5810));
        assertEquals("Steve", npc.getSkinName());
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void savingAndLoadingKeepTheSkinAndWrapStoredValues() {
        NpcEntity npc = npc(world);
        npc.setSkinVariant(3);
        class_2487 nbt = new class_2487();
        npc.method_5652(nbt);
        // Only the variant is written, as an int under SkinVariant.
        assertEquals(Map.of("SkinVariant", 3), nbt.values);
        NpcEntity loaded = npc(world);
        loaded.method_5749(nbt);
        assertEquals("Ari", loaded.getSkinName());

        // An empty compound resets the skin to Steve instead of keeping Ari.
        loaded.method_5749(new class_2487());
        assertEquals("Steve", loaded.getSkinName());
        // Out-of-range stored values wrap rather than fail: -1 gives the last name, Zuri.
        Map.of(11, "Noor", -1, "Zuri").forEach((stored, name) -> {
            class_2487 saved = new class_2487();
            saved.method_10569("SkinVariant", stored);
            npc.method_5749(saved);
            assertEquals(name, npc.getSkinName());
        });
    }

    @Test
    void theRegisteredRendererGivesEachSkinItsTexture() {
        NpcEntityRenderer renderer = (NpcEntityRenderer) EntityRendererRegistry.get(MinecraftMod.NPC).create(new class_5617.class_5618());
        NpcEntity npc = npc(world);
        for (int skin = 0; skin < NpcEntity.SKIN_NAMES.length; skin++) {
            npc.setSkinVariant(skin);
            NpcEntityRenderer.NpcRenderState state = renderer.method_55269();
            renderer.method_62355(npc, state, 0.0F);
            String texture = renderer.method_3885(state).toString();
            // Each texture path ends in the lower-cased skin name, and Alex's full id is checked
            // at index 1.
            assertTrue(texture.endsWith("/" + npc.getSkinName().toLowerCase() + ".png"), texture);
            if (skin == 1) {
                assertEquals("minecraft:textures/entity/player/slim/alex.png", texture);
            }
        }
    }

    @Test
    void breedingGivesAVillagerChildInTheGivenWorld() {
        class_3218 other = new class_3218();
        // The child belongs to the world passed in, not to the parents' world.
        class_1296 child = npc(world).method_5613(other, npc(world));
        assertInstanceOf(class_1646.class, child);
        assertSame(other, child.method_37908());
    }
}
