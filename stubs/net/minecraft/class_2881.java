/* Minecraft 1.18.2 stand-in: EndDragonFight. */
package net.minecraft;

public class class_2881 {
	private final class_3213 field_13119 = new class_3213("Ender Dragon");
}
