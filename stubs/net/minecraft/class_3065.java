/* Minecraft 1.18.2 stand-in: KickCommand. */
package net.minecraft;

import java.util.Collection;

public class class_3065 {
	/**
	 * Sends no feedback message, unlike Minecraft's kick command.
	 */
	public static int method_13411(Collection<class_3222> targets, class_2561 reason) {
		for (class_3222 player : targets) {
			player.field_13987.method_14367(reason);
		}
		return targets.size();
	}
}
