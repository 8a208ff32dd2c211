// Stand-in for Minecraft: an NBT compound of int values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    /**
     * Only ints are held here, while Minecraft's compounds hold any tag type.
     */
    public final Map<String, Integer> values = new LinkedHashMap<>();

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public int method_68083(String key, int fallback) {
        return values.getOrDefault(key, fallback);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
