/*
 * Sets up the mod at startup: static initializers register a book item, an NPC entity type and its
 * spawn egg, and onInitialize then reads a JSON structure from the mod jar. For each structure
 * entry, loadStructure builds or reuses a ModelPartBlock whose shape comes from the entry,
 * registers new ones, and appends an offset-and-block record to STRUCTURE_PLACEMENTS. The first
 * entry's block also becomes MAIN_BLOCK with a registered MAIN_ITEM, which onInitialize adds to an
 * item group only after loadStructure has run. MODEL_BLOCKS and STRUCTURE_PLACEMENTS are shared
 * static state, read by the client initializer and through getStructurePlacements and isMainBlock.
 */
package jalsalix;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalsalix.block.ModelPartBlock;
import jalsalix.entity.NpcEntity;
import jalsalix.item.NetheriteBookItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftMod implements ModInitializer {
	/**
	 * Used as the namespace of every identifier created here and inside the structure resource
	 * path, so changing it moves both the registry ids and the place where loadStructure looks for
	 * the JSON.
	 */
	public static final String MOD_ID = "minecraft-mod-vfhjxava";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	private static final Gson GSON = new Gson();

	/**
	 * Filled only by loadStructure and keyed by the block name with any namespace prefix removed.
	 * A repeated name keeps the block registered for its first entry, since a key registers once.
	 */
	public static final Map<String, class_2248> MODEL_BLOCKS = new HashMap<>();
	/**
	 * Holds one record per JSON entry in file order, repeats included, so it can hold more entries
	 * than MODEL_BLOCKS; getStructurePlacements returns this same list rather than a copy.
	 */
	public static final List<BlockPlacement> STRUCTURE_PLACEMENTS = new ArrayList<>();
	/**
	 * These stay null when the structure file is missing, when loading fails before the first
	 * entry, or when blocks is empty; onInitialize and isMainBlock both depend on that.
	 */
	public static class_2248 MAIN_BLOCK = null;
	public static class_1792 MAIN_ITEM = null;
	public static final class_2960 NETHERITE_BOOK_ID = class_2960.method_60655(MOD_ID, "netherite_book");
	public static final class_5321<class_1792> NETHERITE_BOOK_KEY = class_5321.method_29179(class_7924.field_41197, NETHERITE_BOOK_ID);
	/**
	 * Static registrations run when the class loads, so the book, the NPC type and the spawn egg
	 * are registered before onInitialize and whether or not the structure loads.
	 */
	public static final class_1792 NETHERITE_BOOK = class_2378.method_39197(
		class_7923.field_41178,
		NETHERITE_BOOK_KEY,
		new NetheriteBookItem(
			new class_1792.class_1793()
				.method_63686(NETHERITE_BOOK_KEY)
				.method_7889(1)
		)
	);
	public static final class_2960 NPC_ID = class_2960.method_60655(MOD_ID, "npc");
	public static final class_5321<class_1299<?>> NPC_KEY = class_5321.method_29179(class_7924.field_41266, NPC_ID);
	public static final class_1299<NpcEntity> NPC = class_2378.method_10230(
		class_7923.field_41177,
		NPC_ID,
		class_1299.class_1300.method_5903(NpcEntity::new, class_1311.field_6294)
			.method_17687(0.6F, 1.8F)
			.method_5905(NPC_KEY)
	);
	public static final class_2960 NPC_SPAWN_EGG_ID = class_2960.method_60655(MOD_ID, "npc_spawn_egg");
	public static final class_5321<class_1792> NPC_SPAWN_EGG_KEY = class_5321.method_29179(class_7924.field_41197, NPC_SPAWN_EGG_ID);
	/**
	 * Built from NPC, so this declaration must stay below NPC: static fields initialize in source
	 * order, and moving it above would pass null.
	 */
	public static final class_1792 NPC_SPAWN_EGG = class_2378.method_39197(
		class_7923.field_41178,
		NPC_SPAWN_EGG_KEY,
		new class_1826(
			NPC,
			new class_1792.class_1793()
				.method_63686(NPC_SPAWN_EGG_KEY)
				.method_7889(64)
		)
	);

	/**
	 * Offsets are copied unchanged from the entry's offset array; the record applies no range
	 * check or origin of its own.
	 */
	public record BlockPlacement(int offsetX, int offsetY, int offsetZ, class_2248 block) {}

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Minecraft Mod multiblock mod...");
		// Must come before the MAIN_ITEM check below, because loadStructure is what sets
		// MAIN_ITEM.
		loadStructure();
		FabricDefaultAttributeRegistry.register(NPC, NpcEntity.createNpcAttributes());
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> entries.method_45421(NETHERITE_BOOK));
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> entries.method_45421(NPC_SPAWN_EGG));

		// Null when no structure loaded, and then no item group entry is registered for it.
		if (MAIN_ITEM != null) {
			ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
				entries.method_45421(MAIN_ITEM);
			});
		}
		// Counts distinct block names rather than placements: entries pillar, cap, pillar log 2
		// here, while loadStructure logs 3.
		LOGGER.info("Minecraft Mod multiblock mod initialized! {} blocks registered", MODEL_BLOCKS.size());
	}

	/**
	 * Reads the structure JSON from the mod jar, registers one block per name and records each
	 * entry's offset. Any exception ends loading and is logged, including a missing key or an offset
	 * with fewer than three values. Blocks registered before the exception stay registered.
	 */
	private void loadStructure() {
		String structurePath = "/assets/" + MOD_ID + "/jalsalix_structure.json";

		// Try-with-resources closes the stream. The leading slash makes the path absolute from the
		// jar root instead of relative to this package.
		try (InputStream stream = getClass().getResourceAsStream(structurePath)) {
			if (stream == null) {
				LOGGER.warn("Structure file not found at {}", structurePath);
				return;
			}

			// A file whose top level is not a JSON object throws here and ends in the catch below.
			JsonObject structureInfo = GSON.fromJson(new InputStreamReader(stream), JsonObject.class);
			String modelName = structureInfo.get("model_name").getAsString();
			JsonArray blocks = structureInfo.getAsJsonArray("blocks");

			LOGGER.info("Loading model '{}' with {} blocks", modelName, blocks.size());

			String firstBlockName = null;

			int gridSize = 3; // Default

			if (structureInfo.has("grid_size")) {
				gridSize = structureInfo.get("grid_size").getAsInt();
			}

			for (int i = 0; i < blocks.size(); i++) {
				JsonObject blockInfo = blocks.get(i).getAsJsonObject();
				JsonArray offset = blockInfo.getAsJsonArray("offset");
				String blockId = blockInfo.get("block_id").getAsString();

				int ox = offset.get(0).getAsInt();
				int oy = offset.get(1).getAsInt();
				int oz = offset.get(2).getAsInt();

				// Keeps only the part after the first colon: mod:pillar becomes pillar and a:b:c
				// becomes b. An id that ends in a colon has no second part, so it throws and ends
				// loading.
				String blockName = blockId.contains(":") ? blockId.split(":")[1] : blockId;

				// Fixed by entry zero and compared later to decide which block becomes MAIN_BLOCK.
				if (firstBlockName == null) {
					firstBlockName = blockName;
				}

				// Create block registry key
				class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, blockName));

				// Get shape from JSON
				class_265 shape = class_259.method_1073();
				boolean hasCustomShape = false;

				// Priority 1: shape_boxes
				if (blockInfo.has("shape_boxes")) {
					// Each box is joined into the running shape, which starts empty. An empty
					// shape_boxes array leaves hasCustomShape false, so bounds or the full cube
					// applies instead.
					for (JsonElement shapeBoxElement : blockInfo.getAsJsonArray("shape_boxes")) {
						JsonObject shapeBox = shapeBoxElement.getAsJsonObject();
						double minX = shapeBox.get("minX").getAsDouble();
						double minY = shapeBox.get("minY").getAsDouble();
						double minZ = shapeBox.get("minZ").getAsDouble();
						double maxX = shapeBox.get("maxX").getAsDouble();
						double maxY = shapeBox.get("maxY").getAsDouble();
						// Values are in sixteenths, so a box from 0,0,0 to 16,8,16 becomes 0 to 1
						// on x and z and 0 to 0.5 on y, the lower half of the cell.
						double maxZ = shapeBox.get("maxZ").getAsDouble();

						// Convert from pixels to blocks (divide by 16)
						shape = class_259.method_1084(shape,
							class_259.method_1081(
								minX / 16.0, minY / 16.0, minZ / 16.0,
								maxX / 16.0, maxY / 16.0, maxZ / 16.0
							)
						);
						hasCustomShape = true;
					}
				}

				// Priority 2: bounds
				if (!hasCustomShape && blockInfo.has("bounds")) {
					// Read only when shape_boxes gave no box. The single box replaces the empty
					// start shape instead of being joined to it.
					JsonObject bounds = blockInfo.getAsJsonObject("bounds");
					double minX = bounds.get("minX").getAsDouble();
					double minY = bounds.get("minY").getAsDouble();
					double minZ = bounds.get("minZ").getAsDouble();
					double maxX = bounds.get("maxX").getAsDouble();
					double maxY = bounds.get("maxY").getAsDouble();
					double maxZ = bounds.get("maxZ").getAsDouble();

					// Convert from pixels to blocks (divide by 16)
					shape = class_259.method_1081(
						minX / 16.0, minY / 16.0, minZ / 16.0,
						maxX / 16.0, maxY / 16.0, maxZ / 16.0
					);
					hasCustomShape = true;
				}

				// Fallback to full cube if no shape defined
				if (!hasCustomShape) {
					// Also reached when neither key is present; only custom shapes go through
					// method_1097.
					shape = class_259.method_1077();
				} else {
					// Apply simplify for optimization
					shape = shape.method_1097();
				}

				// A name seen before reuses its stored block, so that block keeps the shape and
				// settings built from the name's first entry, and later entries with that name
				// only add placements.
				class_2248 block = MODEL_BLOCKS.get(blockName);
				class_2248 modelBlock = block != null ? block : new ModelPartBlock(
					class_4970.class_2251.method_9637()
						.method_63500(blockKey)
						.method_9632(1.5f)
						.method_9626(class_2498.field_11544)
						.method_22488()
						.method_26236((state, world, pos) -> false),
					modelName,
					shape
				);

				// Register block, unless its name came before
				if (block == null) {
					class_2378.method_39197(class_7923.field_41175, blockKey, modelBlock);
				}
				// Also runs for repeats but stores the same instance, so a key's value never
				// changes once set.
				MODEL_BLOCKS.put(blockName, modelBlock);

				// Add to placements
				STRUCTURE_PLACEMENTS.add(new BlockPlacement(ox, oy, oz, modelBlock));

				// First block becomes the main block
				if (block == null && blockName.equals(firstBlockName)) {
					// The block == null test limits this to the first occurrence, so a later
					// repeat of the first name does not register a second item under the same key.
					MAIN_BLOCK = modelBlock;

					class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, blockName));

					MAIN_ITEM = new class_1747(
						modelBlock,
						new class_1792.class_1793()
							.method_63686(itemKey)
							.method_7889(16)
							.method_63685() // Item uses the block's translation key
					);

					// The item uses the block's name as its id, so the main block and its item get
					// matching identifiers in the MOD_ID namespace.
					class_2378.method_39197(class_7923.field_41178, itemKey, MAIN_ITEM);

					LOGGER.info("Registered main block item: {}", blockName);
				}

				LOGGER.debug("Registered block: {} at offset ({}, {}, {})", blockName, ox, oy, oz);
			}

			// Reports placements, which include repeated names.
			LOGGER.info("Loaded {} blocks for model '{}'", STRUCTURE_PLACEMENTS.size(), modelName);

		} catch (Exception e) {
			// Catching Exception covers JSON, missing-key and index errors alike. Placements added
			// before the failure stay in the list, so it may be partial.
			LOGGER.error("Failed to load structure", e);
		}
	}

	public static List<BlockPlacement> getStructurePlacements() {
		return STRUCTURE_PLACEMENTS;
	}

	public static boolean isMainBlock(class_2248 block) {
		// Compares identity. While MAIN_BLOCK is null, only a null argument returns true.
		return MAIN_BLOCK == block;
	}
}
