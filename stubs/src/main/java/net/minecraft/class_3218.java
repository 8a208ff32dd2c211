// Stand-in for Minecraft: a server world, which also records the particles spawned in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<Particles> particles = new ArrayList<>();

    public void method_65096(class_2398 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particles(type, x, y, z, count, dx, dy, dz, speed));
    }

    public record Particles(class_2398 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }
}
