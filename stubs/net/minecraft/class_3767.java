/* Minecraft 1.18.2 stand-in: Raids (RaidManager). */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3767 {
	private final Map<Integer, class_3765> field_16639 = new HashMap<>();
}
