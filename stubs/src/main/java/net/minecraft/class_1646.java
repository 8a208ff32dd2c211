// Stand-in for Minecraft: a villager.
package net.minecraft;

public class class_1646 extends class_1296 {
    public final class_3854 villagerType;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world, class_3854 villagerType) {
        super(type, world);
        this.villagerType = villagerType;
    }

    public static class_5132.class_5133 method_26955() {
        return new class_5132.class_5133();
    }

    /**
     * Returns one fixed result for any player and hand, unlike Minecraft, where interacting can
     * open trading.
     */
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    @SuppressWarnings("unchecked")
    public class_1646 method_7225(class_3218 world, class_1296 mate) {
        return new class_1646((class_1299<? extends class_1646>) type, world, villagerType);
    }
}
