/* Minecraft 1.18.2 stand-in: ClientboundPlayerAbilitiesPacket. */
package net.minecraft;

/**
 * Minecraft also sends invulnerable, instabuild and both speeds.
 */
public record class_2696(boolean flying, boolean mayfly) implements class_2596<class_2602> {
	public class_2696(class_1656 abilities) {
		this(abilities.field_7479, abilities.field_7478);
	}
}
