/* Stand-in for Minecraft 1.18.2 (not served here): Raids (RaidManager). */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3767 {
	private final Map<Integer, class_3765> field_16639 = new HashMap<>();
}
