// Stand-in for Minecraft and Fabric Loader: an example host that loads the mod's entrypoints from fabric.mod.json,
// then plays one short session as the game does for a player and prints what each step did.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class ExampleHost {
    private static final Map<class_2350, String> DIRECTIONS = Map.of(class_2350.field_11043, "north",
            class_2350.field_11035, "south", class_2350.field_11034, "east", class_2350.field_11039, "west");

    /** Runs the "main" entrypoints, then the "client" ones, as the loader does. */
    public static void runEntrypoints() throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        System.out.println("Loading mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry is taken as a plain class name built with its no-argument constructor. Fabric
        // Loader also accepts entry objects and Class::member references, which fail here. A
        // missing entrypoints, main or client key throws NullPointerException here, whereas Fabric
        // Loader treats a missing list as no entrypoints.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints always run here, while Fabric Loader runs them only on a client.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    public static void main(String[] args) throws Exception {
        runEntrypoints();
        class_1747 mainItem = (class_1747) ItemGroupEvents.entries(class_7706.field_40197).get(0);
        class_1792 book = ItemGroupEvents.entries(class_7706.field_41060).get(0);
        class_1299<?> npcType = ((class_1826) ItemGroupEvents.entries(class_7706.field_40205).get(0)).type;
        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);

        class_2338 origin = new class_2338(10, 64, 20);
        player.mainHand = new class_1799(mainItem);
        class_2680 placed = mainItem.block.method_9605(new class_1750(world, player, origin, class_2350.field_11039));
        world.method_8652(origin, placed, 3);
        mainItem.block.method_9567(world, origin, placed, player, player.mainHand);
        System.out.println("\nA player facing west places the main item at " + origin + ". Parts in the world:");
        printParts(world);

        class_2338 part = world.blocks.keySet().stream().filter(pos -> !pos.equals(origin)).findFirst().orElse(origin);
        player.mainHand = class_1799.EMPTY;
        System.out.println("\nUses the part at " + part + " empty-handed: " + use(world, part, player));
        report(world, player);
        player.mainHand = new class_1799(book);
        System.out.println("\nUses it holding the netherite book: " + use(world, part, player));
        report(world, player);
        System.out.println("\nUses the book item on the part: " + book.method_7884(new class_1838(world, player, part))
                + " (glint " + book.method_7886(player.mainHand) + ")");
        report(world, player);
        System.out.println("\nUses the book item on air: " + book.method_7884(new class_1838(world, player, origin.method_10069(0, 10, 0))));

        class_1646 npc = (class_1646) npcType.create(world);
        System.out.println("\nAn NPC is created. The player uses the book on it: " + npc.method_5992(player, class_1268.field_5808));
        System.out.println("  again: " + npc.method_5992(player, class_1268.field_5808));
        player.sneaking = true;
        System.out.println("  sneaking: " + npc.method_5992(player, class_1268.field_5808));
        player.sneaking = false;
        report(world, player);
        class_2487 nbt = new class_2487();
        npc.method_5652(nbt);
        class_1646 loaded = (class_1646) npcType.create(world);
        loaded.method_5749(nbt);
        class_2487 reloaded = new class_2487();
        loaded.method_5652(reloaded);
        System.out.println("Saved NBT " + nbt + "; an NPC loaded from it saves " + reloaded);
        System.out.println("Its renderer gives the texture " + texture(EntityRendererRegistry.get(npcType).create(new class_5617.class_5618()), loaded));

        class_2680 partState = world.method_8320(part);
        partState.method_26204().method_9576(world, part, partState, player);
        world.method_22352(part, true);
        System.out.println("\nThe player breaks the part at " + part + ". Parts left: " + world.blocks.size());
        printParts(world);
    }

    private static class_1269 use(class_3218 world, class_2338 pos, class_1657 player) {
        class_2680 state = world.method_8320(pos);
        return state.method_26204().method_55766(state, world, pos, player, null);
    }

    @SuppressWarnings("unchecked")
    private static <E extends class_1309, S extends class_10055> class_2960 texture(class_922<E, S, ?> renderer, class_1309 entity) {
        S state = renderer.method_55269();
        renderer.method_62355((E) entity, state, 0.0F);
        return renderer.method_3885(state);
    }

    private static void printParts(class_1937 world) {
        world.blocks.forEach((pos, state) -> System.out.println("  " + pos + " " + class_7923.field_41175.entries.entrySet().stream()
                .filter(entry -> entry.getValue() == state.method_26204()).findFirst().map(Map.Entry::getKey).orElse(null)
                + " facing " + DIRECTIONS.get(state.method_11654(class_2741.field_12481))));
    }

    /** Prints and clears what the last step left: sounds, particles, status effects and messages. */
    private static void report(class_3218 world, class_1657 player) {
        world.sounds.forEach(sound -> System.out.println("  sound " + sound));
        Map<class_2398, List<class_3218.Particles>> byType = world.particles.stream()
                .collect(Collectors.groupingBy(class_3218.Particles::type, LinkedHashMap::new, Collectors.toList()));
        byType.forEach((type, calls) -> System.out.println("  particles " + type + ": " + calls.size() + " calls, first " + calls.get(0)));
        player.effects.forEach(effect -> System.out.println("  effect " + effect));
        player.messages.forEach(message -> System.out.println("  message " + message));
        world.sounds.clear();
        world.particles.clear();
        player.effects.clear();
        player.messages.clear();
    }
}
