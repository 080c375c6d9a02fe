/* Minecraft 1.18.2 stand-in: ClientboundLoginPacket (GameJoinS2CPacket). */
package net.minecraft;

import java.util.Set;

public record class_2678(int playerId, boolean hardcore, class_1934 gameType, class_1934 previousGameType, Set<class_5321<class_1937>> levels,
		class_5455 registryHolder, class_6880<class_2874> dimensionType, class_5321<class_1937> dimension, long seed, int maxPlayers,
		int chunkRadius, int simulationDistance, boolean reducedDebugInfo, boolean showDeathScreen, boolean debug, boolean flat) implements class_2596<class_2602> {
}
