/* Minecraft 1.18.2 stand-in: CommandSourceStack (ServerCommandSource). */
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
	private final class_1297 entity;
	private final class_243 position;
	private final class_241 rotation;
	private final class_3218 world;
	private final int level;
	private final String name;
	private final MinecraftServer server;

	public class_2168(class_1297 entity, class_243 position, class_241 rotation, class_3218 world, int level, String name, MinecraftServer server) {
		this.entity = entity;
		this.position = position;
		this.rotation = rotation;
		this.world = world;
		this.level = level;
		this.name = name;
		this.server = server;
	}

	public class_1297 method_9228() {
		return entity;
	}

	public class_243 method_9222() {
		return position;
	}

	public class_241 method_9210() {
		return rotation;
	}

	public class_3218 method_9225() {
		return world;
	}

	public String method_9214() {
		return name;
	}

	public MinecraftServer method_9211() {
		return server;
	}

	public class_3222 method_9207() throws CommandSyntaxException {
		if (entity instanceof class_3222 player) {
			return player;
		}
		throw new SimpleCommandExceptionType(new class_2585("A player is required to run this command here")).create();
	}

	public boolean method_9259(int level) {
		return this.level >= level;
	}

	public class_2168 method_9227(class_3218 world) {
		return new class_2168(entity, position, rotation, world, level, name, server);
	}

	public class_2168 method_9208(class_243 position) {
		return new class_2168(entity, position, rotation, world, level, name, server);
	}

	public class_2168 method_9216(class_241 rotation) {
		return new class_2168(entity, position, rotation, world, level, name, server);
	}

	/**
	 * Passes the message unchanged and only to a player entity, while Minecraft's error feedback
	 * turns it red and goes to the source's output, such as the console.
	 */
	public void method_9213(class_2561 message) {
		if (entity instanceof class_3222 player) {
			player.method_9203(message, entity.method_5667());
		}
	}
}
