/* Minecraft 1.18.2 stand-in: DimensionType. */
package net.minecraft;

public record class_2874(boolean hasSkyLight) {
}
