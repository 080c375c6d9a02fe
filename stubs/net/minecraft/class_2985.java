/* Minecraft 1.18.2 stand-in: PlayerAdvancements (PlayerAdvancementTracker). */
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_2985 {
	private final Set<class_161> field_13390 = new LinkedHashSet<>();
	private final Set<class_161> field_13386 = new LinkedHashSet<>();
	private final Set<class_161> field_13388 = new LinkedHashSet<>();
	private boolean field_13396 = true;

	public void method_12876(class_3222 player) {
		if (field_13396 || !field_13386.isEmpty() || !field_13388.isEmpty()) {
			player.field_13987.method_14364(new class_2779(field_13396, Set.copyOf(field_13386), Set.copyOf(field_13388)));
			field_13386.clear();
			field_13388.clear();
		}
		field_13396 = false;
	}
}
