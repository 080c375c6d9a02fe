/* Stand-in for Minecraft 1.18.2 (not served here): ClientboundPingPacket. */
package net.minecraft;

public record class_6373(int parameter) implements class_2596<class_2602> {
}
