/* Minecraft 1.18.2 stand-in: ServerPlayerGameMode (ServerPlayerInteractionManager). */
package net.minecraft;

public class class_3225 {
	private class_1934 gameMode = class_1934.field_9215;
	private class_1934 previousGameMode;

	public class_1934 method_14257() {
		return gameMode;
	}

	public class_1934 method_30119() {
		return previousGameMode;
	}
}
