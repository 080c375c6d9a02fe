/*
 * Small helpers about server players.
 */
package pridetix.utils;

import net.minecraft.class_1293;
import net.minecraft.class_2783;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class PlayerUtils {
	public static MinecraftServer getServerFromPlayer(class_3222 player) {
		return player.field_13995;
	}

	public static boolean isOperator(MinecraftServer server, class_3222 player) {
		return server.method_3760().method_14569(player.method_7334());
	}

	// Sends the active effects of player to the client of receiver
	public static void sendActiveEffects(class_3222 player, class_3222 receiver) {
		for (class_1293 effect : player.method_6026()) {
			receiver.field_13987.method_14364(new class_2783(player.method_5628(), effect));
		}
	}
}
