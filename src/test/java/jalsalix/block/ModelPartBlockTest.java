/*
 * Exercises ModelPartBlock structures through the calls the game makes. Placing the main block
 * builds six parts turned to one facing, breaking a recorded part clears its structure, shapes
 * turn with the facing, and using a part plays effects at the structure's centre.
 * ModelPartBlock.BLOCK_TO_MAIN is static and keyed by world, mapping each recorded part position
 * to its main block's position. Every test therefore starts from freshWorld, which clears that map
 * and builds a new server world and player. Results are read back from what the world and player
 * record: blocks, sounds, particles and effects.
 */
package jalsalix.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import jalsalix.MinecraftMod;
import jalsalix.ModLoaded;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4970;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModelPartBlockTest {
    private static final class_2338 ORIGIN = new class_2338(10, 64, 20);
    /**
     * A part position other than the main block's in a north-facing structure, used to break or
     * use the structure from a side part.
     */
    private static final class_2338 PILLAR = ORIGIN.method_10069(3, 0, 0);
    private static final class_2338 ROOF = ORIGIN.method_10069(1, 3, 2);
    private class_3218 world;
    private class_1657 player;

    @BeforeAll
    static void load() throws Exception {
        ModLoaded.ensure();
    }

    @BeforeEach
    void freshWorld() {
        // The map is static and outlives each world, so without clearing it, entries left by
        // earlier tests would skew the size checks.
        ModelPartBlock.BLOCK_TO_MAIN.clear();
        world = new class_3218();
        player = new class_1657(world);
    }

    /** Places the main block at ORIGIN as the game does: placement state, set, then placed. */
    private void place(class_1937 target, class_2350 structureFacing) {
        // The context is given method_10153 of the wanted facing, and the tests then expect every
        // part's FACING to equal structureFacing itself.
        class_2680 state = MinecraftMod.MAIN_BLOCK.method_9605(new class_1750(target, player, ORIGIN, structureFacing.method_10153()));
        target.method_8652(ORIGIN, state, 3);
        MinecraftMod.MAIN_BLOCK.method_9567(target, ORIGIN, state, player, new class_1799(MinecraftMod.MAIN_ITEM));
    }

    private void breakBlock(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // The block's break handler runs while the part is still in the world, then method_22352
        // removes it; the tests expect this pair to clear the rest of the structure.
        state.method_26204().method_9576(world, pos, state, player);
        world.method_22352(pos, true);
    }

    private class_1269 use(class_1937 target, class_2338 pos) {
        // The state is read from the world field even when target is another world, so a client
        // target still sees the server world's part.
        class_2680 state = world.method_8320(pos);
        return ((ModelPartBlock) state.method_26204()).method_55766(state, target, pos, player, null);
    }

    private static class_2680 stone() {
        return new class_2248(class_4970.class_2251.method_9637()).method_9564();
    }

    @Test
    void placingTheMainBlockBuildsTheStructureTurnedToFaceThePlayer() {
        // The roof's offset (1, 3, 2), turned for each facing.
        Map<class_2350, class_2338> roofs = Map.of(class_2350.field_11043, ROOF,
                class_2350.field_11035, ORIGIN.method_10069(-1, 3, -2),
                class_2350.field_11034, ORIGIN.method_10069(-2, 3, 1),
                class_2350.field_11039, ORIGIN.method_10069(2, 3, -1));
        // Worked example: facing east turns the (x, z) offset (1, 2) into (-2, 1), so the roof
        // lands at ORIGIN plus (-2, 3, 1).
        roofs.forEach((facing, roof) -> {
            freshWorld();
            place(world, facing);
            // Six blocks, matching the six entries of the placement list checked in
            // MinecraftModTest.
            assertEquals(6, world.blocks.size());
            world.blocks.values().forEach(state -> assertEquals(facing, state.method_11654(ModelPartBlock.FACING)));
            assertSame(MinecraftMod.MODEL_BLOCKS.get("shrine_roof"), world.method_8320(roof).method_26204(), facing.name());
            // Every placed position, the main block's included, is recorded, and the next line
            // checks that all of them point back to ORIGIN.
            assertEquals(world.blocks.keySet(), ModelPartBlock.BLOCK_TO_MAIN.get(world).keySet());
            assertEquals(List.of(ORIGIN), ModelPartBlock.BLOCK_TO_MAIN.get(world).values().stream().distinct().toList());
        });
    }

    @Test
    void placingSkipsOccupiedTargetsAndPlacesNothingMoreOnTheClient() {
        class_2680 stone = stone();
        world.method_8652(ROOF, stone, 3);
        place(world, class_2350.field_11043);
        // The occupied roof target is skipped rather than overwritten, which leaves five recorded
        // positions and none at ROOF.
        assertSame(stone, world.method_8320(ROOF));
        assertEquals(5, ModelPartBlock.BLOCK_TO_MAIN.get(world).size());
        assertTrue(!ModelPartBlock.BLOCK_TO_MAIN.get(world).containsKey(ROOF));

        freshWorld();
        // With a plain class_1937 rather than class_3218, only the main block that place sets
        // directly appears, and no structure is built.
        class_1937 client = new class_1937();
        place(client, class_2350.field_11043);
        assertEquals(List.of(ORIGIN), List.copyOf(client.blocks.keySet()));
    }

    @Test
    void breakingAnyPartRemovesTheWholeStructureOfThatWorldOnly() {
        place(world, class_2350.field_11043);
        // Two server worlds hold structures at the same ORIGIN, which works only because the map
        // is kept per world.
        class_3218 first = world;
        world = new class_3218();
        place(world, class_2350.field_11043);
        breakBlock(PILLAR);
        assertTrue(world.blocks.isEmpty() && ModelPartBlock.BLOCK_TO_MAIN.get(world).isEmpty());
        assertEquals(6, first.blocks.size());

        world = first;
        breakBlock(PILLAR);
        assertTrue(world.blocks.isEmpty() && ModelPartBlock.BLOCK_TO_MAIN.get(world).isEmpty());
    }

    @Test
    void breakingLeavesLonePartsAndReplacedPositionsAlone() {
        class_2338 lone = new class_2338(50, 64, 50);
        class_2680 part = MinecraftMod.MODEL_BLOCKS.get("shrine_step").method_9564();
        world.method_8652(lone, part, 3);
        world.method_8652(lone.method_10069(1, 0, 0), part, 3);
        // The lone parts were set directly rather than placed through the main block, so breaking
        // one removes only itself and its neighbour stays.
        breakBlock(lone);

        place(world, class_2350.field_11043);
        class_2680 stone = stone();
        // Written straight into world.blocks, so ROOF stays recorded in the map while it holds a
        // foreign block.
        world.blocks.put(ROOF, stone);
        breakBlock(ORIGIN);
        // Lone itself and the recorded parts are gone; only the untouched neighbour and the stone
        // at ROOF remain.
        assertEquals(Map.of(lone.method_10069(1, 0, 0), part, ROOF, stone), world.blocks);
    }

    @Test
    void shapesAreTheEntrysShapeTurnedForTheFacing() {
        ModelPartBlock pillar = (ModelPartBlock) MinecraftMod.MODEL_BLOCKS.get("shrine_pillar");
        class_265.Box base = new class_265.Box(0, 0, 0, 1, 0.125, 1);
        // The post spans x 2..6 and z 4..12 sixteenths facing north.
        Map<class_2350, class_265.Box> posts = Map.of(
                class_2350.field_11043, new class_265.Box(0.125, 0.125, 0.25, 0.375, 1, 0.75),
                class_2350.field_11035, new class_265.Box(0.625, 0.125, 0.25, 0.875, 1, 0.75),
                class_2350.field_11034, new class_265.Box(0.25, 0.125, 0.125, 0.75, 1, 0.375),
                class_2350.field_11039, new class_265.Box(0.25, 0.125, 0.625, 0.75, 1, 0.875));
        // Worked example: the north post's x span 0.125..0.375 mirrors to 0.625..0.875 facing
        // south, and facing east the north z span 0.25..0.75 becomes the x span while x
        // 0.125..0.375 becomes z.
        posts.forEach((facing, post) -> {
            class_2680 state = pillar.method_9564().method_11657(ModelPartBlock.FACING, facing);
            assertEquals(List.of(base, post), pillar.method_9530(state, world, PILLAR, null).boxes(), facing.name());
            assertEquals(pillar.method_9530(state, world, PILLAR, null), pillar.method_9549(state, world, PILLAR, null));
        });

        ModelPartBlock step = (ModelPartBlock) MinecraftMod.MODEL_BLOCKS.get("shrine_step");
        ModelPartBlock altar = (ModelPartBlock) MinecraftMod.MODEL_BLOCKS.get("shrine_altar");
        class_2680 east = step.method_9564().method_11657(ModelPartBlock.FACING, class_2350.field_11034);
        assertEquals(List.of(new class_265.Box(0, 0, 0, 1, 0.5, 1)), step.method_9530(east, world, PILLAR, null).boxes());
        assertEquals(List.of(new class_265.Box(0, 0, 0, 1, 1, 1)), altar.method_9530(altar.method_9564(), world, PILLAR, null).boxes());
    }

    /** What a recorded sound or particle call was and where. */
    private static List<Object> at(Object type, double x, double y, double z) {
        return List.of(type, x, y, z);
    }

    @Test
    void usingAPartEmptyHandedPlaysTheRingAndBeamAtTheCentreTurnedWithTheFacing() {
        // Worked example: relative to the main block's centre (10.5, 20.5), the north centre sits
        // at (1.5, 1.5). Turned east as the roof offset is, (x, z) becomes (-z, x), that is (-1.5,
        // 1.5), which gives (9.0, 22.0).
        Map<class_2350, double[]> centres = Map.of(class_2350.field_11043, new double[]{12.0, 22.0},
                class_2350.field_11034, new double[]{9.0, 22.0},
                class_2350.field_11035, new double[]{9.0, 19.0},
                class_2350.field_11039, new double[]{12.0, 19.0});
        centres.forEach((facing, centre) -> {
            freshWorld();
            place(world, facing);
            assertEquals(class_1269.field_5812, use(world, ORIGIN));
            double x = centre[0], z = centre[1];
            // Two sounds in this order, both at y 66.0, two blocks above ORIGIN.
            assertEquals(List.of(at(class_3417.field_14703, x, 66.0, z), at(class_3417.field_26980, x, 66.0, z)),
                    world.sounds.stream().map(s -> at(s.sound(), s.x(), s.y(), s.z())).toList(), facing.name());
            List<List<Object>> particles = world.particles.stream().map(p -> at(p.type(), p.x(), p.y(), p.z())).toList();
            // The first 36 particles form the ring: one type at y 68.5, each exactly 1 block from
            // the centre horizontally.
            for (int i = 0; i < 36; i++) {
                class_3218.Particles ring = world.particles.get(i);
                assertEquals(List.of(class_2398.field_11207, 68.5), List.of(ring.type(), ring.y()));
                assertEquals(1.0, Math.hypot(ring.x() - x, ring.z() - z), 1e-9);
            }
            // Then six beam particles rise in 0.5 steps from 68.5 to 71.0 above the centre.
            for (int i = 0; i < 6; i++) {
                assertEquals(at(class_2398.field_22246, x, 68.5 + i * 0.5, z), particles.get(36 + i));
            }
            assertEquals(List.of(at(class_2398.field_17909, x, 66.0, z)), particles.subList(42, particles.size()));
            // Empty-handed use gives only this effect, with arguments 100 and 1.
            assertEquals(List.of(new class_1293(class_1294.field_5924, 100, 1)), player.effects);
        });
    }

    @Test
    void usingAPartWithTheBookInEitherHandGivesOnlyTheLastingEffect() {
        for (class_1268 hand : class_1268.values()) {
            freshWorld();
            place(world, class_2350.field_11043);
            class_1799 book = new class_1799(MinecraftMod.NETHERITE_BOOK);
            player.mainHand = hand == class_1268.field_5808 ? book : class_1799.EMPTY;
            player.offHand = hand == class_1268.field_5810 ? book : class_1799.EMPTY;
            // Using PILLAR rather than ORIGIN still centres everything on (12.0, 22.0), the
            // north-facing structure's centre.
            assertEquals(class_1269.field_5812, use(world, PILLAR));
            // The book replaces the empty-handed effect, sounds and particles rather than adding
            // to them: one effect, one sound, and one particle call with a count of 32.
            assertEquals(List.of(new class_1293(class_1294.field_5924, -1, 0, true, true, true)), player.effects);
            assertEquals(List.of(at(class_3417.field_17481, 12.0, 66.0, 22.0)), world.sounds.stream().map(s -> at(s.sound(), s.x(), s.y(), s.z())).toList());
            assertEquals(List.of(new class_3218.Particles(class_2398.field_23190, 12.0, 66.0, 22.0, 32, 0.6, 0.8, 0.6, 0.04)), world.particles);
        }
    }

    @Test
    void usingAPartOnTheClientDoesNothingAndOutsideAStructurePasses() {
        place(world, class_2350.field_11043);
        class_1937 client = new class_1937();
        // PILLAR's state comes from the server world through use, but acting on the client gives
        // field_5811 and records nothing.
        assertEquals(class_1269.field_5811, use(client, PILLAR));
        class_2338 lone = new class_2338(50, 64, 50);
        world.method_8652(lone, MinecraftMod.MODEL_BLOCKS.get("shrine_step").method_9564(), 3);
        // A part set directly outside any structure counts as outside one, so use passes here as
        // well.
        assertEquals(class_1269.field_5811, use(world, lone));
        assertTrue(client.sounds.isEmpty() && world.sounds.isEmpty() && player.effects.isEmpty());
    }
}
