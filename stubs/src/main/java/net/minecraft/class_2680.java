// Stand-in for Minecraft: a block state, a block and the values of its properties.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2754<?>, Object> values) {
    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2754<T> property) {
        return (T) values.get(property);
    }

    public <T> class_2680 method_11657(class_2754<T> property, T value) {
        Map<class_2754<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, Map.copyOf(changed));
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_45474() {
        return block == class_2248.AIR;
    }
}
