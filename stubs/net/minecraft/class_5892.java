/* Minecraft 1.18.2 stand-in: ClientboundPlayerCombatKillPacket (death message). */
package net.minecraft;

/**
 * Carries no killer id, unlike Minecraft's packet.
 */
public record class_5892(int playerId, class_2561 message) implements class_2596<class_2602> {
	public class_5892(class_1283 tracker, class_2561 message) {
		this(tracker.entity.method_5628(), message);
	}
}
