/* Minecraft 1.18.2 stand-in: MinecraftServer. One world, players joined by the host, a task queue
 * run on the server thread, and the tick loop; Carpet's hooks are called where Carpet's own mixins would call them. */
package net.minecraft.server;

import carpet.CarpetServer;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_3004;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

public class MinecraftServer implements Executor {
	/**
	 * Whichever thread constructs this stub counts as the server thread, so method_18854 is true
	 * only there.
	 */
	private final Thread serverThread = Thread.currentThread();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final class_3218 overworld = new class_3218(this, "minecraft:overworld");
	private final class_3324 playerManager = new class_3324(this);
	{ // Carpet's game start: its extensions hand it their rules before the commands are built
		CarpetServer.onGameStarted();
	}
	private final class_2170 commandManager = new class_2170();
	private final class_3004 bossBarManager = new class_3004();
	private final class_5455 registryManager = new class_5455(Map.of("minecraft:item", List.of()));
	public final List<class_2535> connections = new ArrayList<>();
	private int ticks;

	public boolean method_18854() {
		return Thread.currentThread() == serverThread;
	}

	@Override
	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null; ) {
			task.run();
		}
	}

	public void method_3748() {
		ticks++;
		runTasks();
		for (class_2535 connection : new ArrayList<>(connections)) {
			connection.method_10754();
			if (connection.method_10758()) {
				((net.minecraft.class_3244) connection.method_10744()).method_18784();
			} else {
				connections.remove(connection);
			}
		}
		overworld.tickEntities();
		CarpetServer.tick(this);
	}

	public void method_3747() {
		CarpetServer.onServerClosed(this);
		playerManager.method_14617();
		for (class_2535 connection : new ArrayList<>(connections)) {
			connection.method_10754();
		}
	}

	public int method_3780() {
		return ticks;
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	public class_2170 method_3734() {
		return commandManager;
	}

	public class_3004 method_3837() {
		return bossBarManager;
	}

	public class_3218 method_30002() {
		return overworld;
	}

	/**
	 * Only the overworld is returned, unlike Minecraft, whose server also holds the nether and the
	 * end by default.
	 */
	public Iterable<class_3218> method_3738() {
		return List.of(overworld);
	}

	/**
	 * Likewise only the overworld's key, not one key per default dimension.
	 */
	public Set<class_5321<class_1937>> method_29435() {
		return Set.of(overworld.method_27983());
	}

	public class_5455 method_30611() {
		return registryManager;
	}

	public int method_3835(GameProfile profile) {
		return playerManager.getOperatorLevel(profile);
	}
}
