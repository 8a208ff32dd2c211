package jalsalix.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jalsalix.MinecraftMod;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Block that can belong to a multi-block structure. Every position of a structure maps to its main
 * block's position in its world's map in BLOCK_TO_MAIN, and breaking any mapped position removes the
 * whole group.
 */
public class ModelPartBlock extends class_2248 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    /**
     * This flag is static, so every instance and every world shares it. It is true only while
     * cascadeBreak runs, so method_9576 calls reached during sibling removal do not start another
     * cascade.
     */
    private static boolean isBreakingStructure = false;
    private final String modelName;
    private final class_265 northShape;
    private final class_265 southShape;
    private final class_265 eastShape;
    private final class_265 westShape;

    // Static map for structure detection, per world: block position -> main block position. An
    // unloaded world's map goes with it.
    public static final Map<class_1937, Map<class_2338, class_2338>> BLOCK_TO_MAIN = Collections.synchronizedMap(new WeakHashMap<>());

    // Structure definition: 4x4x4 cube
    public static final int STRUCTURE_SIZE = 4;
    /**
     * Together with the extra 0.5 added in method_55766, the centre sits 2.0 from the main block's
     * corner on X and Z. Y adds 2.0, which is half of STRUCTURE_SIZE. method_55766 turns the X and
     * Z offsets by the facing as rotateOffset turns an offset: a main block at (10, 64, 20) gives a
     * centre of (12.0, 66.0, 22.0) facing field_11043 and (9.0, 66.0, 22.0) facing field_11034.
     */
    public static final double STRUCTURE_CENTER_OFFSET_X = 1.5;
    public static final double STRUCTURE_CENTER_OFFSET_Y = 2.0;
    public static final double STRUCTURE_CENTER_OFFSET_Z = 1.5;

    public ModelPartBlock(class_4970.class_2251 settings, String modelName) {
        this(settings, modelName, class_259.method_1077());
    }

    /**
     * All four shapes are built once here, so shape lookups only have to pick one. northShape is
     * the unrotated base and matches the default FACING of field_11043 set below.
     */
    public ModelPartBlock(class_4970.class_2251 settings, String modelName, class_265 shape) {
        super(settings);
        this.modelName = modelName;
        this.northShape = shape.method_1097();
        this.southShape = rotateShape(this.northShape, class_2350.field_11035);
        this.eastShape = rotateShape(this.northShape, class_2350.field_11034);
        this.westShape = rotateShape(this.northShape, class_2350.field_11039);
        this.method_9590(this.method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    public String getModelName() {
        return this.modelName;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        if (!world.method_8608() && MinecraftMod.isMainBlock(this)) {
            // This is a main block, spawn the structure
            class_2350 facing = state.method_11654(FACING);
            placeStructure((class_3218) world, pos, facing);
        }
    }

    private void placeStructure(class_3218 world, class_2338 origin, class_2350 facing) {
        // First, register main position
        blockToMain(world).put(origin.method_10062(), origin.method_10062());

        // Place structure blocks
        for (MinecraftMod.BlockPlacement placement : MinecraftMod.getStructurePlacements()) {
            if (placement.block() == MinecraftMod.MAIN_BLOCK) {
                // Skip main block, it's already placed
                continue;
            }

            // Rotate offset based on facing
            int[] rotated = rotateOffset(placement.offsetX(), placement.offsetZ(), facing);
            // A target that fails the replaceable check below gets neither a block nor a map
            // entry, so a later cascade leaves it alone.
            class_2338 targetPos = origin.method_10069(rotated[0], placement.offsetY(), rotated[1]);

            // Only place if the space is replaceable
            if (world.method_8320(targetPos).method_45474()) {
                class_2680 siblingState = placement.block().method_9564().method_11657(FACING, facing);
                world.method_8652(targetPos, siblingState, 3);

                // Register in map
                blockToMain(world).put(targetPos.method_10062(), origin.method_10062());
            }
        }
    }

    /**
     * Gives a quarter-turn of an X/Z offset around the main block. field_11043 keeps the offset as
     * is and field_11035 negates both parts. Offset (1, 2) becomes (-2, 1) for field_11034 and (2,
     * -1) for field_11039, so those two undo each other.
     */
    private int[] rotateOffset(int offsetX, int offsetZ, class_2350 facing) {
        // Rotate the offset based on the facing direction
        return switch (facing) {
            case field_11043 -> new int[]{offsetX, offsetZ};
            case field_11035 -> new int[]{-offsetX, -offsetZ};
            case field_11034 -> new int[]{-offsetZ, offsetX};
            case field_11039 -> new int[]{offsetZ, -offsetX};
            default -> new int[]{offsetX, offsetZ};
        };
    }

    public static class_2338 getMainBlockPos(class_1937 world, class_2338 pos) {
        return blockToMain(world).get(pos);
    }

    private static Map<class_2338, class_2338> blockToMain(class_1937 world) {
        return BLOCK_TO_MAIN.computeIfAbsent(world, w -> new HashMap<>());
    }

    // Handle block breaking - cascade to all structure blocks
    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.method_8608() && !isBreakingStructure) {
            cascadeBreak(world, pos);
        }
        // cascadeBreak leaves brokenPos itself in the world and only drops its map entry.
        return super.method_9576(world, pos, state, player);
    }

    /**
     * Positions missing from the world's map are ignored, so a part placed on its own breaks alone.
     */
    private void cascadeBreak(class_1937 world, class_2338 brokenPos) {
        // Find which structure this block belongs to
        class_2338 mainPos = getMainBlockPos(world, brokenPos);
        if (mainPos == null) {
            return;
        }

        // The finally block resets the flag even if a removal throws; otherwise later breaks would
        // never cascade.
        isBreakingStructure = true;

        try {
            // Find all blocks in this structure and remove them
            List<class_2338> toRemove = new ArrayList<>();
            // Keys are collected first and removed afterwards, because removing from a HashMap
            // while iterating its entrySet throws ConcurrentModificationException.
            for (Map.Entry<class_2338, class_2338> entry : blockToMain(world).entrySet()) {
                if (entry.getValue().equals(mainPos)) {
                    toRemove.add(entry.getKey());
                }
            }

            for (class_2338 targetPos : toRemove) {
                blockToMain(world).remove(targetPos);
                if (!targetPos.equals(brokenPos)) {
                    class_2680 siblingState = world.method_8320(targetPos);
                    // If a position's block has since been replaced by something else, that
                    // position loses only its map entry and the other block stays.
                    if (siblingState.method_26204() instanceof ModelPartBlock) {
                        // Remove the block without dropping items
                        world.method_22352(targetPos, false);
                    }
                }
            }
        } finally {
            isBreakingStructure = false;
        }
    }

    private class_265 getShapeForFacing(class_2350 facing) {
        return switch (facing) {
            case field_11035 -> this.southShape;
            case field_11034 -> this.eastShape;
            case field_11039 -> this.westShape;
            default -> this.northShape;
        };
    }

    /**
     * Rotates each box of a shape about the vertical axis within the 0..1 block space and keeps
     * the Y bounds. Empty shapes and field_11043 return the input unchanged. For field_11034, a
     * box spanning x 0..0.25 and z 0..0.5 becomes x 0.5..1.0 and z 0..0.25.
     */
    private static class_265 rotateShape(class_265 shape, class_2350 facing) {
        if (facing == class_2350.field_11043 || shape.method_1110()) {
            return shape;
        }

        // A one-element array is used because a lambda cannot reassign a local variable. Boxes are
        // unioned into it one by one, starting from class_259.method_1073.
        class_265[] rotated = new class_265[]{class_259.method_1073()};
        shape.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> {
            double rotatedMinX;
            double rotatedMaxX;
            double rotatedMinZ;
            double rotatedMaxZ;
            switch (facing) {
                case field_11035 -> {
                    rotatedMinX = 1.0 - maxX;
                    rotatedMaxX = 1.0 - minX;
                    rotatedMinZ = 1.0 - maxZ;
                    rotatedMaxZ = 1.0 - minZ;
                }
                case field_11034 -> {
                    rotatedMinX = 1.0 - maxZ;
                    rotatedMaxX = 1.0 - minZ;
                    rotatedMinZ = minX;
                    rotatedMaxZ = maxX;
                }
                case field_11039 -> {
                    rotatedMinX = minZ;
                    rotatedMaxX = maxZ;
                    rotatedMinZ = 1.0 - maxX;
                    rotatedMaxZ = 1.0 - minX;
                }
                // This branch is not reached from the constructor, which only passes field_11035,
                // field_11034 and field_11039.
                default -> {
                    rotatedMinX = minX;
                    rotatedMaxX = maxX;
                    rotatedMinZ = minZ;
                    rotatedMaxZ = maxZ;
                }
            }

            rotated[0] = class_259.method_1084(rotated[0], class_259.method_1081(rotatedMinX, minY, rotatedMinZ, rotatedMaxX, maxY, rotatedMaxZ));
        });

        return rotated[0].method_1097();
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only positions registered in this world's map react; all others return field_5811. Only
        // server worlds place structures, so a client world's map stays empty and passes.
        class_2338 mainPos = getMainBlockPos(world, pos);
        if (mainPos == null) {
            return class_1269.field_5811;
        }

        if (!world.method_8608()) {
            // Get the center of the 4x4x4 structure
            class_2350 facing = state.method_11654(FACING);
            // The X and Z offsets turn with the facing, as rotateOffset turns each part's offset.
            int[] turnedX = rotateOffset(1, 0, facing), turnedZ = rotateOffset(0, 1, facing);
            double centerX = mainPos.method_10263() + 0.5 + STRUCTURE_CENTER_OFFSET_X * turnedX[0] + STRUCTURE_CENTER_OFFSET_Z * turnedZ[0];
            double centerY = mainPos.method_10264() + STRUCTURE_CENTER_OFFSET_Y;
            double centerZ = mainPos.method_10260() + 0.5 + STRUCTURE_CENTER_OFFSET_X * turnedX[1] + STRUCTURE_CENTER_OFFSET_Z * turnedZ[1];

            // Check if player holds the netherite book in either hand
            boolean hasNetheriteBook = player.method_5998(class_1268.field_5808).method_31574(MinecraftMod.NETHERITE_BOOK)
                || player.method_5998(class_1268.field_5810).method_31574(MinecraftMod.NETHERITE_BOOK);

            // The book branch returns early, so the ring, the beam and the effect below are
            // skipped. Its effect passes -1 where the other path passes 100.
            if (hasNetheriteBook) {
                player.method_6092(new class_1293(class_1294.field_5924, -1, 0, true, true, true));
                world.method_43128(null, centerX, centerY, centerZ, class_3417.field_17481, class_3419.field_15248, 0.9f, 0.55f);
                ((class_3218) world).method_65096(class_2398.field_23190, centerX, centerY, centerZ, 32, 0.6, 0.8, 0.6, 0.04);
                return class_1269.field_5812;
            }

            // Ring of particles above the structure
            world.method_43128(null, centerX, centerY, centerZ, class_3417.field_14703, class_3419.field_15245, 1.0f, 1.5f);
            class_3218 serverWorld = (class_3218) world;
            // For a main block at Y 64 this is 68.5. The beam below then rises in steps of 0.5 up
            // to 71.0.
            double topY = mainPos.method_10264() + STRUCTURE_SIZE + 0.5; // just above the top of the structure
            // 36 steps of 10 degrees cover a full circle. Positions add dx * 0.5, so the points
            // sit 1.0 from the centre. dx * 0.1 reaches at most 0.2 in the later arguments.
            for (int i = 0; i < 36; i++) {
                double angle = Math.toRadians(i * 10);
                double dx = Math.cos(angle) * 2.0;
                double dz = Math.sin(angle) * 2.0;
                serverWorld.method_65096(class_2398.field_11207, centerX + dx * 0.5, topY, centerZ + dz * 0.5, 1, dx * 0.1, 0.2, dz * 0.1, 0.05);
            }
            // Straight beam upward
            for (int y = 0; y < 6; y++) {
                serverWorld.method_65096(class_2398.field_22246, centerX, topY + y * 0.5, centerZ, 3, 0.3, 0.1, 0.3, 0.01);
            }
            // Single particle at the center
            serverWorld.method_65096(class_2398.field_17909, centerX, centerY, centerZ, 1, 0.0, 0.0, 0.0, 0.0);

            // Apply a short status effect to the player
            player.method_6092(new class_1293(class_1294.field_5924, 100, 1));

            // Sound effect
            world.method_43128(null, centerX, centerY, centerZ, class_3417.field_26980, class_3419.field_15245, 1.2f, 0.8f);
        }

        return class_1269.field_5812;
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        // Remove from structure map when block is removed
        blockToMain(world).remove(pos);
        // HashMap.remove on a missing key does nothing, so this has no effect when cascadeBreak
        // has already dropped the entry.
        super.method_66388(state, world, pos, moved);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        return getShapeForFacing(facing);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Collision uses the same rotated shape as method_9530.
        class_2350 facing = state.method_11654(FACING);
        return getShapeForFacing(facing);
    }

    protected boolean method_9579(class_2680 state) {
        return true;
    }
}
