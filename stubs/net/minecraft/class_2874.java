/* Stand-in for Minecraft 1.18.2 (not served here): DimensionType. */
package net.minecraft;

public record class_2874(boolean hasSkyLight) {
}
