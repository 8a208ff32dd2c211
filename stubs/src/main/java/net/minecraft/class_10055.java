// Stand-in for Minecraft: the base of an entity's render state.
package net.minecraft;

public class class_10055 {
}
