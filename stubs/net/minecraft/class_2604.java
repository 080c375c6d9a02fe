/* Minecraft 1.18.2 stand-in: ClientboundAddEntityPacket. */
package net.minecraft;

/**
 * Minecraft's packet also sends the entity's uuid, position, angles and velocity.
 */
public record class_2604(int id, String type) implements class_2596<class_2602> {
	public class_2604(class_1297 entity) {
		this(entity.method_5628(), entity.getClass().getSimpleName());
	}
}
