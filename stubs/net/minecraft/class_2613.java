/* Minecraft 1.18.2 stand-in: ClientboundAddPlayerPacket. */
package net.minecraft;

import java.util.UUID;

public class class_2613 implements class_2596<class_2602> {
	private final int entityId;
	private final UUID field_12093;
	/**
	 * Minecraft's packet also sends the player's yaw and pitch.
	 */
	private final double x, y, z;

	public class_2613(class_3222 player) {
		this.entityId = player.method_5628();
		this.field_12093 = player.method_5667();
		this.x = player.method_23317();
		this.y = player.method_23318();
		this.z = player.method_23321();
	}

	@Override
	public String toString() {
		return "class_2613[entityId=" + entityId + ", playerId=" + field_12093 + ", x=" + x + ", y=" + y + ", z=" + z + "]";
	}
}
