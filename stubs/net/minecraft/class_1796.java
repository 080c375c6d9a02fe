/* Minecraft 1.18.2 stand-in: ItemCooldowns (ItemCooldownManager). */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
	private final Map<class_1792, class_1797> field_8024 = new HashMap<>();
	/**
	 * Stays 0 here; Minecraft advances it each tick.
	 */
	private int field_8025;

	public void method_7906(class_1792 item, int duration) {
		field_8024.put(item, new class_1797(field_8025, field_8025 + duration));
	}

	class class_1797 {
		final int field_8028;
		final int field_8027;

		class_1797(int startTime, int endTime) {
			this.field_8028 = startTime;
			this.field_8027 = endTime;
		}
	}
}
