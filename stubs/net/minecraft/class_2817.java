/* Minecraft 1.18.2 stand-in: ServerboundCustomPayloadPacket. */
package net.minecraft;

public class class_2817 implements class_2596<class_3244> {
	private final class_2960 field_12830;
	private final class_2540 field_12831;

	public class_2817(class_2960 identifier, class_2540 data) {
		this.field_12830 = identifier;
		this.field_12831 = data;
	}

	@Override
	public void method_11054(class_3244 listener) {
		try {
			listener.method_12075(this);
		} finally {
			field_12831.release();
		}
	}
}
