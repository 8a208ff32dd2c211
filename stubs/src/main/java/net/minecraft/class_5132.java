// Stand-in for Minecraft: default attributes, and the builder a mob's attributes start from.
package net.minecraft;

public final class class_5132 {
    public static class class_5133 {
    }
}
