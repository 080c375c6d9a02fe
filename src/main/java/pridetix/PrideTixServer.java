/*
 * The mod's Carpet extension: hands Carpet the mod's rules, registers the commands, ticks the possession manager once
 * per server tick and tells it when a server closes.
 */
package pridetix;

import carpet.CarpetExtension;
import carpet.CarpetServer;

import pridetix.commands.CommandTreeContext;
import pridetix.commands.possession.PossessionCommand;
import pridetix.commands.possession.PossessionManager;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.Logger;

public class PrideTixServer implements CarpetExtension {
	public static final Logger LOGGER = PrideTixMod.LOGGER;

	@Override
	public void onGameStarted() {
		CarpetServer.settingsManager.parseSettingsClass(PrideTixSettings.class);
	}

	@Override
	public void registerCommands(CommandDispatcher<class_2168> dispatcher) {
		PossessionCommand.getInstance().registerCommand(new CommandTreeContext.Register(dispatcher));
	}

	@Override
	public void onTick(MinecraftServer server) {
		PossessionManager.getInstance().tick(server);
	}

	@Override
	public void onServerClosed(MinecraftServer server) {
		PossessionManager.getInstance().onServerClosed(server);
	}
}
