// Stand-in for the Fabric API: the listeners that fill each creative item group.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_7706;

public final class ItemGroupEvents {
    private static final Map<class_7706, ModifyEntries> EVENTS = new EnumMap<>(class_7706.class);

    public static ModifyEntries modifyEntriesEvent(class_7706 group) {
        return EVENTS.computeIfAbsent(group, g -> new ModifyEntries());
    }

    /** The items a group lists: what its listeners add. */
    public static List<class_1792> entries(class_7706 group) {
        // This method is not part of the Fabric API; it reruns every listener on each call, so
        // each call builds a fresh list.
        Entries entries = new Entries();
        modifyEntriesEvent(group).listeners.forEach(listener -> listener.accept(entries));
        return entries.items;
    }

    public static final class ModifyEntries {
        private final List<Consumer<Entries>> listeners = new ArrayList<>();

        public void register(Consumer<Entries> listener) {
            listeners.add(listener);
        }
    }

    public static final class Entries {
        private final List<class_1792> items = new ArrayList<>();

        public void method_45421(class_1792 item) {
            items.add(item);
        }
    }
}
