/* Minecraft 1.18.2 stand-in: ChunkMap (ThreadedAnvilChunkStorage). A player watches the one chunk it
 * stands in, and every entity of the world is in tracking range. */
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class class_3898 {
	private final class_3218 world;
	private final Map<Integer, class_3208> field_18242 = new HashMap<>();
	private final Map<class_3222, Long> watchedChunks = new IdentityHashMap<>();

	public class_3898(class_3218 world) {
		this.world = world;
	}

	/**
	 * A second load under the same entity id replaces the tracker; Minecraft throws instead.
	 */
	public void loadEntity(class_1297 entity) {
		class_3208 tracker = new class_3208(entity);
		field_18242.put(entity.method_5628(), tracker);
		if (entity instanceof class_3222 player) {
			method_18714(player, true);
		}
		for (class_3222 player : watchedChunks.keySet()) {
			tracker.method_18736(player);
		}
	}

	public void unloadEntity(class_1297 entity) {
		if (entity instanceof class_3222 player) {
			method_18714(player, false);
			for (class_3208 tracker : field_18242.values()) {
				tracker.method_18733(player);
			}
		}
		class_3208 tracker = field_18242.remove(entity.method_5628());
		if (tracker != null) {
			for (class_3244 listener : Set.copyOf(tracker.field_18250)) {
				tracker.method_18733(listener.field_14140);
			}
		}
	}

	/**
	 * Packs chunk x in the high half and z in the low half, the reverse of Minecraft's
	 * ChunkPos.toLong.
	 */
	private static long chunkOf(class_1297 entity) {
		return ((long) ((int) Math.floor(entity.method_23317()) >> 4) << 32) | (((int) Math.floor(entity.method_23321()) >> 4) & 0xFFFFFFFFL);
	}

	private void method_18714(class_3222 player, boolean added) {
		Long watched = watchedChunks.remove(player);
		if (added) {
			long chunk = chunkOf(player);
			watchedChunks.put(player, chunk);
			player.field_13987.method_14364(new class_2672((int) (chunk >> 32), (int) chunk));
		} else if (watched != null) {
			player.field_13987.method_14364(new class_2666((int) (watched >> 32), (int) (long) watched));
		}
	}

	public void method_18713(class_3222 player) {
		Long watched = watchedChunks.get(player);
		if (watched != null && watched != chunkOf(player)) {
			method_18714(player, false);
			method_18714(player, true);
		}
		for (class_3208 tracker : field_18242.values()) {
			tracker.method_18736(player);
		}
	}

	class class_3208 {
		private final class_3231 field_18246;
		private final class_1297 field_18247;
		final Set<class_3244> field_18250 = new HashSet<>();

		class_3208(class_1297 entity) {
			this.field_18247 = entity;
			this.field_18246 = new class_3231(entity);
		}

		public void method_18733(class_3222 player) {
			if (field_18250.remove(player.field_13987)) {
				field_18246.method_14302(player);
			}
		}

		public void method_18736(class_3222 player) {
			if (player != field_18247 && !field_18247.method_31481() && watchedChunks.containsKey(player) && field_18250.add(player.field_13987)) {
				field_18246.method_18760(player);
			}
		}
	}
}
