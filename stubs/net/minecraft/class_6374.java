/* Minecraft 1.18.2 stand-in: ServerboundPongPacket. */
package net.minecraft;

public class class_6374 implements class_2596<class_3244> {
	private final int id;

	public class_6374(int id) {
		this.id = id;
	}

	public int method_36960() {
		return id;
	}

	@Override
	public void method_11054(class_3244 listener) {
		listener.method_36958(this);
	}
}
