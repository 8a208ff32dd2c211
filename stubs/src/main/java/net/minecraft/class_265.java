// Stand-in for Minecraft: a voxel shape, a list of boxes in block units.
package net.minecraft;

import java.util.List;

public record class_265(List<Box> boxes) {
    /**
     * Only drops identical boxes, unlike Minecraft, which also merges touching boxes into fewer.
     */
    public class_265 method_1097() {
        return new class_265(boxes.stream().distinct().toList());
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }

    public void method_1089(BoxConsumer consumer) {
        boxes.forEach(b -> consumer.accept(b.minX(), b.minY(), b.minZ(), b.maxX(), b.maxY(), b.maxZ()));
    }

    public record Box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    }

    public interface BoxConsumer {
        void accept(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
