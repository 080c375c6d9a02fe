/* Minecraft 1.18.2 stand-in: ClientboundPlayerInfoPacket. */
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

public class class_2703 implements class_2596<class_2602> {
	private final class_5893 field_12369;
	private final List<class_2705> field_12370 = new ArrayList<>();

	public class_2703(class_5893 field_12369, class_3222... players) {
		this.field_12369 = field_12369;
		for (class_3222 player : players) {
			// Latency is always 0 and the display name null, where Minecraft fills in the player's
			// ping and list name.
			field_12370.add(new class_2705(player.method_7334(), 0, player.field_13974.method_14257(), null));
		}
	}

	@Override
	public String toString() {
		return "class_2703[" + field_12369 + ", " + field_12370.stream().map(entry -> entry.profile.getName() + " " + entry.profile.getId()).toList() + "]";
	}

	public enum class_5893 {
		field_29136,
		field_29137,
		field_29138,
		field_29139,
		field_29140
	}

	public static class class_2705 {
		private final GameProfile profile;
		private final int latency;
		private final class_1934 gameMode;
		private final class_2561 displayName;

		public class_2705(GameProfile profile, int latency, class_1934 gameMode, class_2561 displayName) {
			this.profile = profile;
			this.latency = latency;
			this.gameMode = gameMode;
			this.displayName = displayName;
		}

		public GameProfile method_11726() {
			return profile;
		}

		public int method_11727() {
			return latency;
		}

		public class_1934 method_11725() {
			return gameMode;
		}

		public class_2561 method_11724() {
			return displayName;
		}
	}
}
