/* Minecraft 1.18.2 stand-in: ClientboundLevelParticlesPacket. */
package net.minecraft;

public record class_2675(String particle, double x, double y, double z, int count) implements class_2596<class_2602> {
}
