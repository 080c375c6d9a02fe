/* Minecraft 1.18.2 stand-in: ClientboundForgetLevelChunkPacket. */
package net.minecraft;

public record class_2666(int x, int z) implements class_2596<class_2602> {
}
