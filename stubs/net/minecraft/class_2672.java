/* Minecraft 1.18.2 stand-in: ClientboundLevelChunkWithLightPacket: the chunk's coordinates only. */
package net.minecraft;

public record class_2672(int x, int z) implements class_2596<class_2602> {
}
