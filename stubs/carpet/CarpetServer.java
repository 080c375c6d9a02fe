/* Carpet stand-in: CarpetServer, which keeps the extensions and passes the server's events on to them. */
package carpet;

import carpet.settings.SettingsManager;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

public class CarpetServer {
	public static final List<CarpetExtension> extensions = new ArrayList<>();
	public static SettingsManager settingsManager;

	public static void manageExtension(CarpetExtension extension) {
		extensions.add(extension);
	}

	public static void onGameStarted() {
		// Unlike Carpet, which parses its own settings class here, this manager holds only the
		// rules that extensions hand it.
		settingsManager = new SettingsManager();
		extensions.forEach(CarpetExtension::onGameStarted);
	}

	public static void registerCarpetCommands(CommandDispatcher<class_2168> dispatcher) {
		settingsManager.registerCommand(dispatcher);
		extensions.forEach(extension -> extension.registerCommands(dispatcher));
	}

	public static void tick(MinecraftServer server) {
		extensions.forEach(extension -> extension.onTick(server));
	}

	public static void onServerClosed(MinecraftServer server) {
		extensions.forEach(extension -> extension.onServerClosed(server));
	}
}
