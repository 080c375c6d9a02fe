/* Minecraft 1.18.2 stand-in: DamageSource. */
package net.minecraft;

public class class_1282 {
	public static final class_1282 field_5868 = new class_1282("fall");
	public static final class_1282 field_5869 = new class_1282("generic");
	public final String name;

	public class_1282(String name) {
		this.name = name;
	}
}
