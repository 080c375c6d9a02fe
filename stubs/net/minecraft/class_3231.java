/* Minecraft 1.18.2 stand-in: ServerEntity (EntityTrackerEntry), which pairs an entity with a viewer. */
package net.minecraft;

public class class_3231 {
	private final class_1297 field_14049;

	public class_3231(class_1297 entity) {
		this.field_14049 = entity;
	}

	public void method_14302(class_3222 player) {
		player.field_13987.method_14364(new class_2716(field_14049.method_5628()));
	}

	/**
	 * Minecraft also sends attributes, motion, equipment, effects and passengers here.
	 */
	public void method_18760(class_3222 player) {
		player.field_13987.method_14364(field_14049 instanceof class_3222 other ? new class_2613(other) : new class_2604(field_14049));
		player.field_13987.method_14364(new class_2739(field_14049.method_5628(), field_14049.method_5841().method_12793()));
	}
}
