/* Minecraft 1.18.2 stand-in: GameRules, with the two boolean rules this program reads. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
	public static final String field_19401 = "reducedDebugInfo";
	public static final String field_20638 = "doImmediateRespawn";
	private final Map<String, Boolean> rules = new HashMap<>();

	public boolean method_8355(String rule) {
		return rules.getOrDefault(rule, false);
	}
}
