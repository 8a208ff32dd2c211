// Stand-in for Minecraft: a living entity, holding the entity members too; the host sets its hands and sneaking.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1309 {
    public final class_2945 field_6011 = new class_2945();
    public final class_1299<?> type;
    private final class_1937 world;
    public class_1799 mainHand = class_1799.EMPTY;
    public class_1799 offHand = class_1799.EMPTY;
    public boolean sneaking;
    public final List<class_1293> effects = new ArrayList<>();

    public class_1309(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693(field_6011.new class_9222());
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    /**
     * Always appends the effect and returns true, unlike Minecraft, which may reject an effect or
     * merge it with a running one.
     */
    public boolean method_6092(class_1293 effect) {
        return effects.add(effect);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }
}
