// Stand-in for Minecraft: the context a shape is asked for in.
package net.minecraft;

public interface class_3726 {
}
