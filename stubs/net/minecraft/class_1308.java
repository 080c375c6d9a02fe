/* Minecraft 1.18.2 stand-in: Mob (MobEntity). */
package net.minecraft;

public abstract class class_1308 extends class_1297 {
	protected class_1308(class_3218 world) {
		super(world);
	}

	public abstract boolean method_5956();
}
