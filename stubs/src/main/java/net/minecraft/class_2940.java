// Stand-in for Minecraft: the key of one tracked value.
package net.minecraft;

public final class class_2940<T> {
}
