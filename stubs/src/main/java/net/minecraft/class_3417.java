// Stand-in for Minecraft: sound events.
package net.minecraft;

public enum class_3417 { field_17481, field_14703, field_26980 }
