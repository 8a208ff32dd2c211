// Stand-in for Minecraft: the player model.
package net.minecraft;

public record class_591(class_5617.class_5618.ModelPart part, boolean slim) {
}
