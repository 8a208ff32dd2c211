// Stand-in for Minecraft: the context of a block being placed, with the player's horizontal facing.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2350 playerFacing;

    public class_1750(class_1937 world, class_1657 player, class_2338 pos, class_2350 playerFacing) {
        super(world, player, pos);
        this.playerFacing = playerFacing;
    }

    public class_2350 method_8042() {
        return playerFacing;
    }
}
