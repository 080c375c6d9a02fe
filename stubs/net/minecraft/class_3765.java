/* Minecraft 1.18.2 stand-in: Raid. */
package net.minecraft;

public class class_3765 {
	private final class_3213 field_16607 = new class_3213("Raid");
}
