/* Stand-in for Minecraft 1.18.2 (not served here): ClientboundSetHealthPacket. */
package net.minecraft;

public record class_2749(float health, int food, float saturation) implements class_2596<class_2602> {
}
