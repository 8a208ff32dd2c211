// Stand-in for Minecraft: block sound groups.
package net.minecraft;

public enum class_2498 { field_11544 }
