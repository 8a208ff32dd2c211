// Stand-in for Minecraft: where a use hit a block.
package net.minecraft;

public interface class_3965 {
}
