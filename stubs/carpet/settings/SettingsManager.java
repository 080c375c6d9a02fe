/* Carpet stand-in: SettingsManager, which keeps the @Rule fields handed to it and gives operators /carpet <rule> <value>.
 * A command rule is "true", "false", "ops" (permission level 2) or a permission level from 0 to 4. */
package carpet.settings;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.lang.reflect.Field;
import java.util.Arrays;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2585;
import net.minecraft.class_3324;

public class SettingsManager {
	private final LiteralArgumentBuilder<class_2168> carpetCommand = class_2170.method_9247("carpet").requires(source -> source.method_9259(2));

	public void parseSettingsClass(Class<?> settingsClass) {
		for (Field field : settingsClass.getDeclaredFields()) {
			Rule rule = field.getAnnotation(Rule.class);
			if (rule != null) {
				carpetCommand.then(class_2170.method_9247(field.getName()).then(class_2170.method_9244("value", StringArgumentType.word())
						.executes(context -> setRule(context.getSource(), field, rule, StringArgumentType.getString(context, "value")))));
			}
		}
	}

	public void registerCommand(CommandDispatcher<class_2168> dispatcher) {
		dispatcher.register(carpetCommand);
	}

	private static int setRule(class_2168 source, Field field, Rule rule, String value) {
		if (!Arrays.asList(rule.options()).contains(value)) {
			source.method_9213(new class_2585(value + " is not an option of " + field.getName() + ": " + String.join(", ", rule.options())));
			return 0;
		}
		try {
			// Carpet converts the value to the field's type; this stub stores the string as is.
			field.set(null, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		class_3324 playerManager = source.method_9211().method_3760();
		playerManager.method_14571().forEach(playerManager::method_14576);
		return 1;
	}

	public static boolean canUseCommand(class_2168 source, Object commandLevel) {
		String level = String.valueOf(commandLevel);
		return switch (level) {
			case "true" -> true;
			case "false" -> false;
			case "ops" -> source.method_9259(2);
			// Carpet answers false for a level it does not know; here any other text makes
			// Integer.parseInt throw.
			default -> source.method_9259(Integer.parseInt(level));
		};
	}
}
