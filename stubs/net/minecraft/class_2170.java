/* Minecraft 1.18.2 stand-in: Commands (CommandManager). Carpet registers its extensions' commands when it is built.. */
package net.minecraft;

import carpet.CarpetServer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public class_2170() {
		CarpetServer.registerCarpetCommands(dispatcher);
	}

	public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<class_2168> method_9235() {
		return dispatcher;
	}

	/**
	 * Only syntax errors are caught; Minecraft also catches any other exception and reports a
	 * failure, where this stub lets it propagate.
	 */
	public int method_9249(class_2168 source, String command) {
		try {
			return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		} catch (CommandSyntaxException e) {
			class_2561 message = e.getRawMessage() instanceof class_2561 text ? text : new class_2585(e.getMessage());
			source.method_9213(new class_2585("").method_10852(message).method_27692(class_124.field_1061));
			return 0;
		}
	}

	public void method_9241(class_3222 player) {
		class_2168 source = player.method_5671();
		player.field_13987.method_14364(new class_2641(dispatcher.getRoot().getChildren().stream()
				.filter(node -> node.canUse(source)).map(node -> node.getName()).toList()));
	}
}
