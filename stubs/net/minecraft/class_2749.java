/* Minecraft 1.18.2 stand-in: ClientboundSetHealthPacket. */
package net.minecraft;

public record class_2749(float health, int food, float saturation) implements class_2596<class_2602> {
}
