/* Minecraft 1.18.2 stand-in: Boat. */
package net.minecraft;

public class class_1690 extends class_1297 {
	public class_1690(class_3218 world) {
		super(world);
	}
}
