// Stand-in for Minecraft: creative item groups.
package net.minecraft;

public enum class_7706 { field_41060, field_40205, field_40197 }
