/*
 * The mod's Fabric entry point: it hands Carpet the mod's extension.
 */
package pridetix;

import carpet.CarpetServer;

import net.fabricmc.api.ModInitializer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PrideTixMod implements ModInitializer {
	public static final Logger LOGGER = LogManager.getLogger("PrideTix");

	@Override
	public void onInitialize() {
		CarpetServer.manageExtension(new PrideTixServer());
	}
}
