// Stand-in for Minecraft: the keys of the registries.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = root("block");
    public static final class_5321<class_2378<class_1792>> field_41197 = root("item");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = root("entity_type");

    private static <T> class_5321<T> root(String name) {
        return new class_5321<>(class_2960.method_60656("root"), class_2960.method_60656(name));
    }
}
