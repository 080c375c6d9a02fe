/* Minecraft 1.18.2 stand-in: ServerboundChatPacket. */
package net.minecraft;

public class class_2797 implements class_2596<class_3244> {
	private final String message;

	/**
	 * Kept whole; Minecraft cuts messages to 256 characters.
	 */
	public class_2797(String message) {
		this.message = message;
	}

	public String method_12114() {
		return message;
	}

	@Override
	public void method_11054(class_3244 listener) {
		listener.method_12048(this);
	}
}
