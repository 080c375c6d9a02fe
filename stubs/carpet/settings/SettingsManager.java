/* Carpet stand-in: the command-rule check of SettingsManager. A command rule is "true", "false",
 * "ops" (permission level 2) or a permission level from 0 to 4. */
package carpet.settings;

import net.minecraft.class_2168;

public class SettingsManager {
	public static boolean canUseCommand(class_2168 source, Object commandLevel) {
		String level = String.valueOf(commandLevel);
		return switch (level) {
			case "true" -> true;
			case "false" -> false;
			case "ops" -> source.method_9259(2);
			default -> source.method_9259(Integer.parseInt(level));
		};
	}
}
