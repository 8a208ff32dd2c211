// Stand-in for Minecraft: an entity type, which makes its entities, and its builder.
package net.minecraft;

public class class_1299<T> {
    private final Factory<T> factory;

    private class_1299(Factory<T> factory) {
        this.factory = factory;
    }

    public T create(class_1937 world) {
        return factory.create(this, world);
    }

    public interface Factory<T> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** The builder; the stand-in has no use for the spawn group and size. */
    public static class class_1300<T> {
        private final Factory<T> factory;

        private class_1300(Factory<T> factory) {
            this.factory = factory;
        }

        public static <T> class_1300<T> method_5903(Factory<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory);
        }
    }
}
