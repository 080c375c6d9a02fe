/* Carpet stand-in: CarpetExtension, the hooks Carpet calls on its extensions. */
package carpet;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

public interface CarpetExtension {
	default void onGameStarted() {
	}

	default void onTick(MinecraftServer server) {
	}

	default void registerCommands(CommandDispatcher<class_2168> dispatcher) {
	}

	default void onServerClosed(MinecraftServer server) {
	}
}
