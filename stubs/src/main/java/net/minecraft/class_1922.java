// Stand-in for Minecraft: a view of blocks; a world is one.
package net.minecraft;

public interface class_1922 {
}
