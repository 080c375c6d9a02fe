/*
 * What a command is handed when it registers its node tree.
 */
package pridetix.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;

public class CommandTreeContext {
	public static class Register {
		public final CommandDispatcher<class_2168> dispatcher;

		public Register(CommandDispatcher<class_2168> dispatcher) {
			this.dispatcher = dispatcher;
		}
	}
}
