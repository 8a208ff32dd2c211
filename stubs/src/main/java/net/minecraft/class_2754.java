// Stand-in for Minecraft: a block state property over a list of values.
package net.minecraft;

import java.util.List;

public record class_2754<T>(String name, List<T> values) {
}
