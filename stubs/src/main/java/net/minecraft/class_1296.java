// Stand-in for Minecraft: an entity that can breed.
package net.minecraft;

public class class_1296 extends class_1309 {
    public class_1296(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
