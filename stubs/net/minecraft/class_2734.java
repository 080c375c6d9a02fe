/* Minecraft 1.18.2 stand-in: ClientboundSetCameraPacket. */
package net.minecraft;

public record class_2734(int cameraId) implements class_2596<class_2602> {
	public class_2734(class_1297 camera) {
		this(camera.method_5628());
	}
}
