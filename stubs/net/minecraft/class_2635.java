/* Minecraft 1.18.2 stand-in: ClientboundChatPacket. */
package net.minecraft;

import java.util.UUID;

public class class_2635 implements class_2596<class_2602> {
	private final class_2561 message;
	private final class_2556 type;
	private final UUID sender;

	public class_2635(class_2561 message, class_2556 type, UUID sender) {
		this.message = message;
		this.type = type;
		this.sender = sender;
	}

	public class_2561 method_11388() {
		return message;
	}

	public class_2556 method_11389() {
		return type;
	}
}
