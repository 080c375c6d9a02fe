/*
 * The mod's Carpet rules.
 */
package pridetix;

import carpet.settings.Rule;

import static carpet.settings.RuleCategory.COMMAND;

public class PrideTixSettings {
	/**
	 * Kept as a string rather than a boolean so it can hold the third option "ops", which is also
	 * the default.
	 */
	@Rule(desc = "Enables /possession, which hands a player's client to a fake player", options = {"true", "false", "ops"}, category = {COMMAND})
	public static String commandPossession = "ops";
}
