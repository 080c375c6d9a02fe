/* Minecraft 1.18.2 stand-in: CustomBossEvents (BossBarManager). */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_3004 {
	private final List<class_3213> events = new ArrayList<>();

	public Collection<class_3213> method_12969() {
		return events;
	}
}
