/* Minecraft 1.18.2 stand-in: ClientboundPlayerPositionPacket. */
package net.minecraft;

import java.util.Set;

public record class_2708(double x, double y, double z, float yaw, float pitch, Set<class_2709> relatives, int teleportId, boolean dismount) implements class_2596<class_2602> {
	public enum class_2709 {
		field_12400,
		field_12398,
		field_12403,
		field_12401,
		field_12397
	}
}
