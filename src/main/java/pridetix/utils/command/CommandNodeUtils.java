/*
 * Requirements for command nodes.
 */
package pridetix.utils.command;

import carpet.settings.SettingsManager;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_2168;

public class CommandNodeUtils {
	// The node is usable as the Carpet command rule read at check time allows
	public static Predicate<class_2168> commandPermission(Supplier<String> commandRule) {
		return source -> SettingsManager.canUseCommand(source, commandRule.get());
	}
}
