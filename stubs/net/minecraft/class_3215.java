/* Minecraft 1.18.2 stand-in: ServerChunkCache (ServerChunkManager). */
package net.minecraft;

public class class_3215 {
	public final class_3898 field_17254;

	public class_3215(class_3218 world) {
		this.field_17254 = new class_3898(world);
	}

	public void method_14096(class_3222 player) {
		field_17254.method_18713(player);
	}
}
