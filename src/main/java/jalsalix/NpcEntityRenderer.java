/*
 * Draws the NPC entity with one of nine built-in player skins. method_62355 copies the entity's
 * skin variant into an NpcRenderState, and method_3885 later maps that number to a path in
 * SKIN_TEXTURES. The state object carries the choice between the two calls.
 */
package jalsalix;

import jalsalix.entity.NpcEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_922;

@Environment(EnvType.CLIENT)
public class NpcEntityRenderer extends class_922<NpcEntity, NpcEntityRenderer.NpcRenderState, class_591> {
    /**
     * The order defines the variant numbering: variant 0 is the first path and 8 is the last.
     */
    private static final class_2960[] SKIN_TEXTURES = new class_2960[] {
            class_2960.method_60656("textures/entity/player/wide/steve.png"),
            class_2960.method_60656("textures/entity/player/slim/alex.png"),
            class_2960.method_60656("textures/entity/player/wide/noor.png"),
            class_2960.method_60656("textures/entity/player/slim/ari.png"),
            class_2960.method_60656("textures/entity/player/wide/efe.png"),
            class_2960.method_60656("textures/entity/player/wide/kai.png"),
            class_2960.method_60656("textures/entity/player/wide/makena.png"),
            class_2960.method_60656("textures/entity/player/slim/sunny.png"),
            class_2960.method_60656("textures/entity/player/slim/zuri.png"),
    };

    public NpcEntityRenderer(class_5617.class_5618 context) {
        super(context, new class_591(context.method_32167(class_5602.field_27577), false), 0.5F);
    }

    /**
     * A new state starts with skinVariant 0, which selects the first texture until method_62355
     * fills it in.
     */
    public NpcRenderState method_55269() {
        return new NpcRenderState();
    }

    public void method_62355(NpcEntity entity, NpcRenderState state, float tickProgress) {
        // Super runs first so the inherited state is filled before the skin variant is added.
        super.method_62355(entity, state, tickProgress);
        state.skinVariant = entity.getSkinVariant();
    }

    public class_2960 method_3885(NpcRenderState state) {
        // floorMod keeps any int in range: 10 gives 1 and -1 gives 8, where plain % would give -1
        // and an out-of-bounds index.
        return SKIN_TEXTURES[Math.floorMod(state.skinVariant, SKIN_TEXTURES.length)];
    }

    @Environment(EnvType.CLIENT)
    public static class NpcRenderState extends class_10055 {
        public int skinVariant;
    }
}
