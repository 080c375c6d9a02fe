/* Minecraft 1.18.2 stand-in: PlayerList (PlayerManager), with the operator list. */
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
	private final MinecraftServer server;
	private final List<class_3222> players = new ArrayList<>();
	private final Map<UUID, Integer> operators = new HashMap<>();

	public class_3324(MinecraftServer server) {
		this.server = server;
	}

	/**
	 * Sends only the player list and command tree before adding the player to its world; Minecraft
	 * also sends the login and world packets and a join message.
	 */
	public void method_14570(class_2535 connection, class_3222 player) {
		// Carpet gives a fake player its own listener before it joins
		if (player.field_13987 == null) {
			new class_3244(server, connection, player);
		}
		method_14581(new class_2703(class_2703.class_5893.field_29136, player));
		players.add(player);
		player.field_13987.method_14364(new class_2703(class_2703.class_5893.field_29136, players.toArray(new class_3222[0])));
		method_14576(player);
		player.method_14220().method_8649(player);
	}

	public void method_14611(class_3222 player) {
		if (players.remove(player)) {
			player.remove();
			method_14581(new class_2703(class_2703.class_5893.field_29140, player));
		}
	}

	public void method_14581(class_2596<?> packet) {
		for (class_3222 player : players) {
			player.field_13987.method_14364(packet);
		}
	}

	public void method_14616(class_2561 message, class_2556 type, UUID sender) {
		method_14581(new class_2635(message, type, sender));
	}

	public void method_14617() {
		for (class_3222 player : new ArrayList<>(players)) {
			player.field_13987.method_14367(new class_2585("Server closed"));
		}
	}

	public List<class_3222> method_14571() {
		return players;
	}

	public class_3222 method_14566(String name) {
		return players.stream().filter(player -> player.method_7334().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public class_3222 method_14602(UUID uuid) {
		return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
	}

	/**
	 * The level comes from the caller; Minecraft uses the server's operator level.
	 */
	public void method_14582(GameProfile profile, int level) {
		operators.put(profile.getId(), level);
		class_3222 player = method_14602(profile.getId());
		if (player != null) {
			method_14576(player);
		}
	}

	public boolean method_14569(GameProfile profile) {
		return operators.containsKey(profile.getId());
	}

	public int getOperatorLevel(GameProfile profile) {
		return operators.getOrDefault(profile.getId(), 0);
	}

	public void method_14576(class_3222 player) {
		server.method_3734().method_9241(player);
	}

	/**
	 * These three counts are fixed; Minecraft reads them from the server settings.
	 */
	public int method_14592() {
		return 20;
	}

	public int method_14568() {
		return 10;
	}

	public int method_38651() {
		return 10;
	}

	/**
	 * Only the time is sent; Minecraft also sends the border, spawn point and weather.
	 */
	public void method_14606(class_3222 player, class_3218 world) {
		player.field_13987.method_14364(new class_2761(world.getTime()));
	}

	// Scoreboards are not modelled: there is nothing to send
	private void method_14588(class_2995 scoreboard, class_3222 player) {
	}

	/**
	 * Only marks health for resending; Minecraft also resends the inventory.
	 */
	public void method_14594(class_3222 player) {
		player.markHealthDirty();
	}
}
