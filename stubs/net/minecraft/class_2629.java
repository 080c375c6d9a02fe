/* Minecraft 1.18.2 stand-in: ClientboundBossEventPacket. */
package net.minecraft;

import java.util.UUID;

public record class_2629(String operation, UUID id, String name) implements class_2596<class_2602> {
	public static class_2629 method_34089(class_3213 event) {
		return new class_2629("add", event.method_5407(), event.name);
	}

	public static class_2629 method_34090(UUID id) {
		return new class_2629("remove", id, null);
	}
}
