/*
 * Checks what the mod's entrypoints register once ModLoaded.ensure has run. The first test looks
 * up items, the NPC type, its attributes, its spawn egg and the structure blocks by mod id, then
 * compares them with the placement list and the creative groups. The second test checks the client
 * registrations for block tints and the NPC renderer. Both tests read shared static registries, so
 * they depend on the single load and not on each other.
 */
package jalsalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import jalsalix.block.ModelPartBlock;
import jalsalix.item.NetheriteBookItem;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MinecraftModTest {
    /**
     * Each name must map to a ModelPartBlock in the block registry; shrine_pillar is listed once
     * here although the placement list below uses it twice.
     */
    private static final List<String> PARTS = List.of("shrine_core", "shrine_pillar", "shrine_step", "shrine_altar", "shrine_roof");

    @BeforeAll
    static void load() throws Exception {
        ModLoaded.ensure();
    }

    private static class_2960 id(String name) {
        return class_2960.method_60655(MinecraftMod.MOD_ID, name);
    }

    @Test
    void loadingTheModRegistersItsItemsNpcAndStructureBlocks() {
        Map<class_2960, class_1792> items = class_7923.field_41178.entries;
        assertInstanceOf(NetheriteBookItem.class, items.get(id("netherite_book")));
        assertSame(MinecraftMod.NPC, class_7923.field_41177.entries.get(id("npc")));
        assertNotNull(FabricDefaultAttributeRegistry.ATTRIBUTES.get(MinecraftMod.NPC));
        // The cast fails with ClassCastException if the egg is registered as another item class,
        // and its type field must be the very NPC instance.
        assertSame(MinecraftMod.NPC, ((class_1826) items.get(id("npc_spawn_egg"))).type);
        for (String part : PARTS) {
            assertInstanceOf(ModelPartBlock.class, class_7923.field_41175.entries.get(id(part)), part);
        }
        // The second shrine_pillar entry places the block registered for the first.
        assertEquals(Stream.of("shrine_core", "shrine_pillar", "shrine_step", "shrine_altar", "shrine_pillar", "shrine_roof")
                .map(part -> class_7923.field_41175.entries.get(id(part))).toList(),
                MinecraftMod.getStructurePlacements().stream().map(MinecraftMod.BlockPlacement::block).toList());
        class_1747 mainItem = (class_1747) items.get(id("shrine_core"));
        assertSame(class_7923.field_41175.entries.get(id("shrine_core")), mainItem.block);

        // Each group must list exactly one item, so a listener registered twice would show up here
        // as a duplicate entry.
        assertEquals(List.of(MinecraftMod.NETHERITE_BOOK), ItemGroupEvents.entries(class_7706.field_41060));
        assertEquals(List.of(MinecraftMod.NPC_SPAWN_EGG), ItemGroupEvents.entries(class_7706.field_40205));
        assertEquals(List.of(mainItem), ItemGroupEvents.entries(class_7706.field_40197));
    }

    @Test
    void loadingTheClientTintsEveryStructureBlockAndRegistersTheNpcRenderer() {
        // Covers every block in the registry map, not only PARTS, so a block registered without a
        // tint provider leaves provider null and the call below throws.
        for (class_2248 block : class_7923.field_41175.entries.values()) {
            ColorProviderRegistry.BlockColor provider = ColorProviderRegistry.BLOCK.get(block);
            // World and position are passed as null, so the provider must answer from the tint
            // index alone: -1 gives white 0xFFFFFF and 2 comes back as 2.
            assertEquals(0xFFFFFF, provider.getColor(block.method_9564(), null, null, -1));
            assertEquals(2, provider.getColor(block.method_9564(), null, null, 2));
        }
        assertInstanceOf(NpcEntityRenderer.class, EntityRendererRegistry.get(MinecraftMod.NPC).create(new class_5617.class_5618()));
    }
}
