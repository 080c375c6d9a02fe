/* Minecraft 1.18.2 stand-in: CombatTracker (DamageTracker). */
package net.minecraft;

public class class_1283 {
	final class_3222 entity;
	private class_1282 lastSource;

	public class_1283(class_3222 entity) {
		this.entity = entity;
	}

	public void onDamage(class_1282 source) {
		lastSource = source;
	}

	/**
	 * Gives a literal name-and-cause text; Minecraft returns a translatable death message.
	 */
	public class_2561 method_5548() {
		String cause = lastSource == null ? "generic" : lastSource.name;
		return new class_2585(entity.method_7334().getName() + " died (" + cause + ")");
	}
}
