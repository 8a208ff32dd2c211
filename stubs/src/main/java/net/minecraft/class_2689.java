// Stand-in for Minecraft: the state manager of a block, its properties.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public record class_2689(class_2248 owner, List<class_2754<?>> properties) {
    /**
     * Builds a new state from each property's first value on every call, while Minecraft
     * precomputes every combination as shared instances.
     */
    public class_2680 method_11664() {
        Map<class_2754<?>, Object> values = new HashMap<>();
        for (class_2754<?> property : properties) {
            values.put(property, property.values().get(0));
        }
        return new class_2680(owner, Map.copyOf(values));
    }

    public static class class_2690<O, S> {
        private final O owner;
        private final List<class_2754<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2754<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public class_2689 build() {
            return new class_2689((class_2248) owner, List.copyOf(properties));
        }
    }
}
