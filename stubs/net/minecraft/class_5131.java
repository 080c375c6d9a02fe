/* Minecraft 1.18.2 stand-in: AttributeMap (AttributeContainer). */
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_5131 {
	private final List<class_1324> attributes = List.of(new class_1324("generic.max_health", 20.0D));

	public Collection<class_1324> method_26851() {
		return attributes;
	}
}
