// Stand-in for Minecraft: a factory of entity renderers, and the context it is given.
package net.minecraft;

public interface class_5617<T extends class_1309> {
    class_922<T, ?, ?> create(class_5618 context);

    class class_5618 {
        public ModelPart method_32167(class_5602 layer) {
            return new ModelPart(layer);
        }

        public record ModelPart(class_5602 layer) {
        }
    }
}
