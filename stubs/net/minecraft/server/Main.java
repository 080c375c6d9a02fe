/* Stand-in for Minecraft 1.18.2's dedicated server console (not served here): starts the stand-in server and takes typed
 * lines for what players and the server do, then runs one tick and prints what each client was sent. Lines joined with
 * ";" happen in the same tick. */
package net.minecraft.server;

import carpet.logging.logHelpers.PathfindingVisualizer;
import carpet.patches.EntityPlayerMPFake;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1282;
import net.minecraft.class_1690;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2635;
import net.minecraft.class_2797;
import net.minecraft.class_2805;
import net.minecraft.class_2828;
import net.minecraft.class_3065;
import net.minecraft.class_3222;

public class Main {
	private static final String HELP = "join <name> | spawn <fake> | chat <client> <text or /command> | suggest <client> <partial command> | "
			+ "move <client> <x y z> | tick [n] | disconnect <client> | kill <player> | fall <player> <height> | carpetkill <fake> | "
			+ "kick <player> | tp <player> <x y z> | log <player> | path <player> <x y z> | op <player> [level] | ride <player> | stop";
	private static final Pattern NAME = Pattern.compile("(class|field)_\\d+");
	private static final Map<String, String> NAMES = new HashMap<>();
	public final MinecraftServer server = new MinecraftServer();
	public final Map<String, class_2535> clients = new LinkedHashMap<>();
	private final Map<class_2535, Integer> printed = new HashMap<>();
	private final Set<class_2535> gone = new HashSet<>();
	private int completionId;

	static {
		String names = "class_1690 Boat class_2604 AddEntity class_2613 AddPlayer class_2629 BossEvent class_2632 ChangeDifficulty class_2639 CommandSuggestions "
				+ "class_2641 Commands class_2656 Cooldown class_2666 ForgetChunk class_2672 Chunk class_2675 Particles class_2678 Login "
				+ "class_2696 PlayerAbilities class_2703 PlayerInfo class_2708 PlayerPosition class_2713 Recipe class_2716 RemoveEntities "
				+ "class_2724 Respawn class_2734 SetCamera class_2739 SetEntityData class_2743 SetEntityMotion class_2748 SetExperience "
				+ "class_2749 SetHealth class_2761 SetTime class_2779 UpdateAdvancements class_2781 UpdateAttributes "
				+ "class_2790 UpdateTags class_5892 PlayerCombatKill class_6373 Ping field_29136 ADD_PLAYER field_29140 REMOVE_PLAYER "
				+ "field_12416 INIT field_12417 REMOVE field_9215 SURVIVAL field_5802 NORMAL field_11737 CHAT field_11735 SYSTEM";
		String[] words = names.split(" ");
		for (int i = 0; i < words.length; i += 2) {
			NAMES.put(words[i], words[i + 1]);
		}
	}

	/**
	 * Reads action lines from standard input; Minecraft's main instead parses server options and
	 * starts the dedicated server.
	 */
	public static void main(String[] args) throws Exception {
		Main console = new Main();
		System.out.println("Stand-in server started. Lines: " + HELP);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null && console.run(line); ) {
		}
	}

	// Runs the line's actions, then one tick; false once the server has stopped
	public boolean run(String line) {
		for (String action : line.split(";")) {
			try {
				if (!act(action.trim().split(" +", 3))) {
					print();
					return false;
				}
			} catch (RuntimeException e) {
				System.out.println("! " + e.getMessage());
			}
		}
		// The server ticks only here, once per input line, not on Minecraft's own 50 ms loop.
		server.method_3748();
		print();
		return true;
	}

	private boolean act(String[] words) {
		switch (words[0]) {
			case "join" -> {
				class_2535 connection = new class_2535(class_2598.field_11941);
				UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8));
				class_3222 player = new class_3222(server, server.method_30002(), new GameProfile(uuid, words[1]));
				clients.put(words[1], connection);
				server.connections.add(connection);
				server.method_3760().method_14570(connection, player);
			}
			case "spawn" -> EntityPlayerMPFake.createFake(words[1], server, 2.0D, 64.0D, 2.0D);
			case "chat" -> client(words[1]).receive(new class_2797(words[2]));
			case "suggest" -> client(words[1]).receive(new class_2805(++completionId, words[2]));
			case "move" -> {
				double[] xyz = position(words[2]);
				client(words[1]).receive(new class_2828(xyz[0], xyz[1], xyz[2]));
			}
			case "tick" -> {
				for (int i = 1; i < (words.length > 1 ? Integer.parseInt(words[1]) : 1); i++) {
					server.method_3748();
				}
			}
			case "disconnect" -> client(words[1]).method_10747(new class_2585("Disconnected"));
			case "kill" -> player(words[1]).method_5643(class_1282.field_5869, Float.MAX_VALUE);
			case "fall" -> {
				player(words[1]).method_5623(-Double.parseDouble(words[2]), false, null, null);
				player(words[1]).method_5623(0.0D, true, null, null);
			}
			case "carpetkill" -> ((EntityPlayerMPFake) player(words[1])).kill(new class_2585("Killed"));
			case "kick" -> class_3065.method_13411(List.of(player(words[1])), new class_2585("Kicked by an operator"));
			case "tp" -> {
				double[] xyz = position(words[2]);
				player(words[1]).field_13987.method_14363(xyz[0], xyz[1], xyz[2], 0.0F, 0.0F);
			}
			case "log" -> PathfindingVisualizer.subscribers.add(player(words[1]));
			case "path" -> {
				double[] xyz = position(words[2]);
				PathfindingVisualizer.slowPath(player(words[1]), new class_243(xyz[0], xyz[1], xyz[2]), 2.0F, true);
			}
			case "op" -> server.method_3760().method_14582(player(words[1]).method_7334(), words.length > 2 ? Integer.parseInt(words[2]) : 4);
			case "ride" -> {
				class_3222 player = player(words[1]);
				class_1690 boat = new class_1690(player.method_14220());
				boat.method_5641(player.method_23317(), player.method_23318(), player.method_23321(), 0.0F, 0.0F);
				player.method_14220().method_8649(boat);
				player.startRiding(boat);
			}
			case "stop" -> {
				server.method_3747();
				return false;
			}
			case "help", "" -> System.out.println(HELP);
			default -> throw new IllegalArgumentException("Unknown line; type help");
		}
		return true;
	}

	private static double[] position(String xyz) {
		String[] parts = xyz.split(" ");
		return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2])};
	}

	private class_2535 client(String name) {
		class_2535 connection = clients.get(name);
		if (connection == null) {
			throw new IllegalArgumentException("No client " + name);
		}
		return connection;
	}

	private class_3222 player(String name) {
		class_3222 player = server.method_3760().method_14566(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name);
		}
		return player;
	}

	private void print() {
		clients.forEach((name, connection) -> {
			List<class_2596<?>> sent = connection.sent;
			for (int i = printed.getOrDefault(connection, 0); i < sent.size(); i++) {
				System.out.println(name + " <- " + describe(sent.get(i)));
			}
			printed.put(connection, sent.size());
			if (!connection.method_10758() && gone.add(connection)) {
				System.out.println(name + " disconnected: " + render(connection.disconnectReason));
			}
		});
	}

	public static String describe(class_2596<?> packet) {
		String text = packet instanceof class_2635 chat ? "Chat " + chat.method_11389() + ": " + render(chat.method_11388()) : packet.toString();
		Matcher matcher = NAME.matcher(text);
		StringBuilder builder = new StringBuilder();
		while (matcher.find()) {
			matcher.appendReplacement(builder, NAMES.getOrDefault(matcher.group(), matcher.group()));
		}
		return matcher.appendTail(builder).toString();
	}

	public static String render(class_2561 text) {
		StringBuilder builder = new StringBuilder(text.method_10851());
		if (text.method_10866().method_10970() != null) {
			builder.append(" [click: ").append(text.method_10866().method_10970().action() == net.minecraft.class_2558.class_2559.field_11745 ? "suggest " : "run ")
					.append(text.method_10866().method_10970().value()).append("]");
		}
		text.method_10855().forEach(sibling -> builder.append(render(sibling)));
		return builder.toString();
	}
}
