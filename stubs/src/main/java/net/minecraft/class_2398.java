// Stand-in for Minecraft: particle types.
package net.minecraft;

public enum class_2398 { field_23190, field_11207, field_22246, field_17909 }
