// Stand-in for Minecraft: entity model layers.
package net.minecraft;

public enum class_5602 { field_27577 }
