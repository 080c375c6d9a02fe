/* Stand-in for Minecraft 1.18.2 (not served here): ClientboundSetTimePacket. */
package net.minecraft;

public record class_2761(long gameTime) implements class_2596<class_2602> {
}
