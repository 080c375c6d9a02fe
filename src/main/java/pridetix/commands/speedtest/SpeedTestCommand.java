/*
 * Entry point other commands use to stop a player's speed test.
 */
package pridetix.commands.speedtest;

import net.minecraft.class_3222;

public class SpeedTestCommand {
	private static final SpeedTestCommand INSTANCE = new SpeedTestCommand();

	public static SpeedTestCommand getInstance() {
		return INSTANCE;
	}

	// This program has no speed test, so no player ever has one running to abort
	public void abortTestFor(class_3222 player) {
	}
}
