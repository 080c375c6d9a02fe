/*
 * Small helpers about command sources.
 */
package pridetix.utils;

import net.minecraft.class_2168;
import net.minecraft.class_3222;

public class CommandUtils {
	public static class_2168 getPlayerCommandSource(class_3222 player) {
		return player.method_5671();
	}
}
