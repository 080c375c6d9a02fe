/* Minecraft 1.18.2 stand-in: ServerboundClientCommandPacket (client status). */
package net.minecraft;

public class class_2799 implements class_2596<class_3244> {
	private final class_2800 action;

	public class_2799(class_2800 action) {
		this.action = action;
	}

	public class_2800 method_12119() {
		return action;
	}

	@Override
	public void method_11054(class_3244 listener) {
		listener.method_12068(this);
	}

	public enum class_2800 {
		field_12774,
		field_12775
	}
}
