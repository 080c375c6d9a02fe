/* Stand-in for Minecraft 1.18.2 (not served here): ClientboundLevelParticlesPacket. */
package net.minecraft;

public record class_2675(String particle, double x, double y, double z, int count) implements class_2596<class_2602> {
}
