/* Minecraft 1.18.2 stand-in: ClientboundSetTimePacket. */
package net.minecraft;

public record class_2761(long gameTime) implements class_2596<class_2602> {
}
