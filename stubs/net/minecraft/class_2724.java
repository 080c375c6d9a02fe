/* Minecraft 1.18.2 stand-in: ClientboundRespawnPacket. */
package net.minecraft;

public record class_2724(class_6880<class_2874> dimensionType, class_5321<class_1937> dimension, long seed, class_1934 gameType,
		class_1934 previousGameType, boolean debug, boolean flat, boolean keepAllPlayerData) implements class_2596<class_2602> {
}
