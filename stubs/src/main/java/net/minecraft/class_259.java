// Stand-in for Minecraft: makes voxel shapes.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public final class class_259 {
    public static class_265 method_1073() {
        return new class_265(List.of());
    }

    public static class_265 method_1077() {
        return method_1081(0, 0, 0, 1, 1, 1);
    }

    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new class_265(List.of(new class_265.Box(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    /**
     * Just concatenates the box lists, unlike Minecraft, which merges overlapping space.
     */
    public static class_265 method_1084(class_265 first, class_265 second) {
        return new class_265(Stream.concat(first.boxes().stream(), second.boxes().stream()).toList());
    }
}
