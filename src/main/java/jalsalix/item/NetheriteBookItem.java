/*
 * Lets the item act only when used on a ModelPartBlock: on the server, with a player present, it
 * gives that player a status effect, plays a sound at the block and spawns a particle burst above
 * it; any other block returns a different result with no effects.
 */
package jalsalix.item;

import jalsalix.block.ModelPartBlock;

import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class NetheriteBookItem extends class_1792 {
    public NetheriteBookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();

        // The block at the clicked position decides everything; any other block exits here with
        // field_5811.
        if (!(world.method_8320(pos).method_26204() instanceof ModelPartBlock)) {
            return class_1269.field_5811;
        }

        // Effects run only on the non-client side and need a player, so a use with no player
        // changes nothing but still succeeds.
        if (!world.method_8608() && context.method_8036() != null) {
            // Permanent (duration -1), ambient effect with particles and icon shown
            context.method_8036().method_6092(new class_1293(
                    class_1294.field_5924,
                    -1,
                    0,
                    true,
                    true,
                    true
            ));

            world.method_8396(
                    null,
                    pos,
                    class_3417.field_17481,
                    class_3419.field_15248,
                    0.8F,
                    0.6F
            );

            // Coordinates centre the burst one block up: a block at (3, 64, -2) gives (3.5, 65.0,
            // -1.5), with 16 particles spread 0.35 per axis.
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_65096(
                        class_2398.field_23190,
                        pos.method_10263() + 0.5,
                        pos.method_10264() + 1.0,
                        pos.method_10260() + 0.5,
                        16,
                        0.35,
                        0.35,
                        0.35,
                        0.03
                );
            }
        }

        // Returned on both sides whenever the block matched, so client and server report the same
        // result.
        return class_1269.field_5812;
    }
}
