/* Minecraft 1.18.2 stand-in: ClientboundSetEntityMotionPacket; motion is not modelled. */
package net.minecraft;

public record class_2743(int id) implements class_2596<class_2602> {
	public class_2743(class_1297 entity) {
		this(entity.method_5628());
	}
}
