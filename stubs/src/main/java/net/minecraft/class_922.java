// Stand-in for Minecraft: a renderer of living entities, which renders from a state it fills.
package net.minecraft;

public abstract class class_922<T extends class_1309, S extends class_10055, M> {
    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
    }

    public void method_62355(T entity, S state, float tickProgress) {
    }

    public abstract S method_55269();

    public abstract class_2960 method_3885(S state);
}
