// Stand-in for Minecraft: tracked data handlers.
package net.minecraft;

public enum class_2943 { field_13327 }
