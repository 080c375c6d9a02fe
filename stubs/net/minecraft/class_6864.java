/* Minecraft 1.18.2 stand-in: TagNetworkSerialization. */
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_6864 {
	public static Map<String, List<String>> method_40105(class_5455 registries) {
		// Returns tags() as given, unlike Minecraft, which builds per-registry network payloads.
		return registries.tags();
	}
}
