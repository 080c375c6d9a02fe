/* Minecraft 1.18.2 stand-in: ServerboundMovePlayerPacket. */
package net.minecraft;

/**
 * Minecraft's version also carries rotation and an on-ground flag.
 */
public record class_2828(double x, double y, double z) implements class_2596<class_3244> {
	@Override
	public void method_11054(class_3244 listener) {
		listener.method_12063(this);
	}
}
