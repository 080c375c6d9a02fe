/* Minecraft 1.18.2 stand-in: ClientboundPingPacket. */
package net.minecraft;

public record class_6373(int parameter) implements class_2596<class_2602> {
}
