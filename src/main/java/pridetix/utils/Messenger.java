/*
 * Builds chat texts and sends them to players.
 */
package pridetix.utils;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2554;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_3222;

public class Messenger {
	private static final UUID NIL_UUID = new UUID(0L, 0L);

	public static void tell(class_3222 player, class_2561 text) {
		player.method_9203(text, NIL_UUID);
	}

	public static class_2554 s(String text, class_124 style) {
		return new class_2585(text).method_27692(style);
	}

	public static class_2554 click(class_2554 text, class_2558 event) {
		// Builds on the text's current style, so formatting set earlier, such as a color from s,
		// stays, and only the click event is added.
		return text.method_10862(text.method_10866().method_10958(event));
	}

	public static class ClickEvents {
		public static class_2558 suggestCommand(String command) {
			// Clicking fills the chat box with the command without running it; tests see it
			// rendered as "[click: suggest ...]".
			return new class_2558(class_2558.class_2559.field_11745, command);
		}
	}
}
