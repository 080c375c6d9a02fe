/* Minecraft 1.18.2 stand-in: ServerLevel (ServerWorld). Holds its entities and chunk map; no blocks. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;
	private final class_5321<class_1937> key;
	private final class_3215 chunkManager = new class_3215(this);
	private final class_1928 gameRules = new class_1928();
	private final class_5217 properties = new class_5217();
	private final class_3767 raids = new class_3767();
	private final class_2995 scoreboard = new class_2995();
	private final class_6880<class_2874> dimension = new class_6880<>(new class_2874(true));
	private final List<class_1297> entities = new ArrayList<>();
	private long time;

	public class_3218(MinecraftServer server, String key) {
		this.server = server;
		this.key = new class_5321<>(key);
	}

	public MinecraftServer getServer() {
		return server;
	}

	/**
	 * Adds the entity with no duplicate check; Minecraft refuses an entity whose UUID is already
	 * loaded.
	 */
	public void method_8649(class_1297 entity) {
		entities.add(entity);
		chunkManager.field_17254.loadEntity(entity);
	}

	public void removeEntity(class_1297 entity) {
		entities.remove(entity);
		chunkManager.field_17254.unloadEntity(entity);
	}

	public void tickEntities() {
		time++;
		for (class_1297 entity : new ArrayList<>(entities)) {
			entity.method_5773();
		}
	}

	public long getTime() {
		return time;
	}

	public class_3215 method_14178() {
		return chunkManager;
	}

	public class_1928 method_8450() {
		return gameRules;
	}

	/**
	 * The seed is fixed here; Minecraft returns the world's own seed.
	 */
	public long method_8412() {
		return 4242L;
	}

	public class_6880<class_2874> method_40134() {
		return dimension;
	}

	public class_5217 method_8401() {
		return properties;
	}

	public class_5321<class_1937> method_27983() {
		return key;
	}

	public boolean method_27982() {
		return false;
	}

	public boolean method_28125() {
		return false;
	}

	public class_2995 method_14170() {
		return scoreboard;
	}

	public class_2881 method_29198() {
		return null;
	}

	public class_3767 method_19495() {
		return raids;
	}
}
