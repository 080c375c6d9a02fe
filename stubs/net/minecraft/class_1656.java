/* Minecraft 1.18.2 stand-in: Abilities (PlayerAbilities). */
package net.minecraft;

public class class_1656 {
	public boolean field_7479;
	public boolean field_7478;
}
