/*
 * Keeps a skin index in a tracked data field and cycles it when a player uses the NETHERITE_BOOK
 * on this entity. Reads and writes both pass through floorMod, so the index always lands inside
 * SKIN_NAMES. The value is saved to and loaded from NBT under "SkinVariant".
 */
package jalsalix.entity;

import jalsalix.MinecraftMod;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3854;
import net.minecraft.class_5132;

import org.jetbrains.annotations.Nullable;

public class NpcEntity extends class_1646 {
    /**
     * The array length sets the range of valid indices, and saved indices map to names by
     * position.
     */
    public static final String[] SKIN_NAMES = new String[]{"Steve", "Alex", "Noor", "Ari", "Efe", "Kai", "Makena", "Sunny", "Zuri"};
    private static final class_2940<Integer> SKIN_VARIANT = class_2945.method_12791(NpcEntity.class, class_2943.field_13327);

    public NpcEntity(class_1299<? extends class_1646> entityType, class_1937 world) {
        super(entityType, world, class_3854.field_17073);
    }

    public static class_5132.class_5133 createNpcAttributes() {
        return class_1646.method_26955();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SKIN_VARIANT, 0);
    }

    public int getSkinVariant() {
        // Wraps any stored value into range: with nine names, -1 becomes 8 and 9 becomes 0.
        return Math.floorMod(this.field_6011.method_12789(SKIN_VARIANT), SKIN_NAMES.length);
    }

    public void setSkinVariant(int skinVariant) {
        this.field_6011.method_12778(SKIN_VARIANT, Math.floorMod(skinVariant, SKIN_NAMES.length));
    }

    public String getSkinName() {
        return SKIN_NAMES[getSkinVariant()];
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_31574(MinecraftMod.NETHERITE_BOOK)) {
            if (!this.method_37908().method_8608()) {
                // Holding method_5715 steps backward. From variant 0, the step of -1 gives -1,
                // which setSkinVariant wraps to 8 ("Zuri"); from 8, a step of +1 wraps to 0.
                int step = player.method_5715() ? -1 : 1;
                setSkinVariant(getSkinVariant() + step);
                player.method_7353(class_2561.method_43470("NPC skin: " + getSkinName()), true);
            }
            // Both client and server return field_5812, so book use never reaches super.
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("SkinVariant", getSkinVariant());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A missing key yields 0, and out-of-range saved values wrap through setSkinVariant.
        setSkinVariant(nbt.method_68083("SkinVariant", 0));
    }

    @Nullable
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        return super.method_7225(world, mate);
    }
}
