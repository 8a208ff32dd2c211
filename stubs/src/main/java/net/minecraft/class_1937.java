// Stand-in for Minecraft: a world of block states; a world that is not a server world is a client one.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1922 {
    public final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    public final List<Sound> sounds = new ArrayList<>();

    public boolean method_8608() {
        return !(this instanceof class_3218);
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2248.AIR.method_9564());
    }

    /**
     * Ignores the flags and always returns true, unlike Minecraft, which returns false when the
     * state is unchanged.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (state.method_45474()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (this instanceof class_3218 server && old.method_26204() != state.method_26204()) {
            old.method_26204().method_66388(old, server, pos, false);
        }
        return true;
    }

    /**
     * The drop flag is ignored here and nothing drops.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        return method_8652(pos, class_2248.AIR.method_9564(), 3);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, category, x, y, z, volume, pitch));
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3417 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, category, volume, pitch);
    }

    public record Sound(class_3417 sound, class_3419 category, double x, double y, double z, float volume, float pitch) {
    }
}
