/* Minecraft 1.18.2 stand-in: ServerGamePacketListenerImpl (ServerPlayNetworkHandler). */
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestion;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class class_3244 implements class_2547 {
	private final class_2535 field_14127;
	public final MinecraftServer field_14148;
	public class_3222 field_14140;
	private class_243 field_14119;
	private int field_14123;
	private boolean field_14141;
	private int field_14138;
	private boolean field_14144;
	private int field_14129;
	private class_1297 field_14153;
	private double field_14146, field_14142, field_14145;

	public class_3244(MinecraftServer server, class_2535 connection, class_3222 player) {
		this.field_14148 = server;
		this.field_14127 = connection;
		this.field_14140 = player;
		connection.method_10763(this);
		player.field_13987 = this;
	}

	@Override
	public class_2535 method_2872() {
		return field_14127;
	}

	/**
	 * Only ticks the player; Minecraft's tick also keeps the connection alive and checks movement
	 * and idling.
	 */
	public void method_18784() {
		field_14140.method_14226();
	}

	public void method_14364(class_2596<?> packet) {
		method_14369(packet, null);
	}

	public void method_14369(class_2596<?> packet, GenericFutureListener<? extends Future<? super Void>> callback) {
		field_14127.method_10752(packet, callback);
	}

	public void method_14367(class_2561 reason) {
		field_14127.method_10747(reason);
	}

	@Override
	public void method_10839(class_2561 reason) {
		field_14140.method_14231();
		field_14148.method_3760().method_14611(field_14140);
	}

	public void method_14372() {
		field_14146 = field_14140.method_23317();
		field_14142 = field_14140.method_23318();
		field_14145 = field_14140.method_23321();
	}

	public void method_14363(double x, double y, double z, float yaw, float pitch) {
		method_33563(x, y, z, yaw, pitch, Set.of(), false);
	}

	public void method_33563(double x, double y, double z, float yaw, float pitch, Set<class_2708.class_2709> relatives, boolean dismount) {
		field_14119 = new class_243(x, y, z);
		field_14140.method_5641(x, y, z, yaw, pitch);
		// The teleport id is never wrapped, and coordinates on relative axes are sent unchanged;
		// Minecraft resets the id to zero at Integer.MAX_VALUE and subtracts the player's position
		// on relative axes.
		method_14364(new class_2708(x, y, z, yaw, pitch, relatives, ++field_14123, dismount));
	}

	public void method_12048(class_2797 packet) {
		// No length, character or spam check is made, and chat goes out as a literal text rather
		// than Minecraft's translated one.
		String message = packet.method_12114();
		if (message.startsWith("/")) {
			method_14370(message);
		} else {
			class_2561 text = new class_2585("<" + field_14140.method_7334().getName() + "> " + message);
			field_14148.method_3760().method_14616(text, class_2556.field_11737, field_14140.method_5667());
		}
	}

	private void method_14370(String command) {
		field_14148.method_3734().method_9249(field_14140.method_5671(), command);
	}

	public void method_12059(class_2805 packet) {
		class_2170 commands = field_14148.method_3734();
		String input = packet.method_12148().startsWith("/") ? packet.method_12148().substring(1) : packet.method_12148();
		commands.method_9235().getCompletionSuggestions(commands.method_9235().parse(input, field_14140.method_5671())).thenAccept(suggestions ->
				method_14364(new class_2639(packet.method_12149(), suggestions.getList().stream().map(Suggestion::getText).toList())));
	}

	public void method_12063(class_2828 packet) {
		// Moves the player to the packet position unchecked; Minecraft checks speed and collisions
		// first.
		field_14140.method_5641(packet.x(), packet.y(), packet.z(), field_14140.method_36454(), field_14140.method_36455());
	}

	public void method_36958(class_6374 packet) {
	}

	// Respawning, statistics requests and custom payload channels are not modelled
	public void method_12068(class_2799 packet) {
	}

	public void method_12075(class_2817 packet) {
	}
}
