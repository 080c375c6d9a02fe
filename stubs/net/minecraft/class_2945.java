/* Minecraft 1.18.2 stand-in: SynchedEntityData (DataTracker): values by id, written to and read from a buffer. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class class_2945 {
	public static final class_2940<Float> HEALTH = new class_2940<>(9, class_2943.field_13320);
	private final Map<Integer, class_2946<?>> entries = new TreeMap<>();

	/**
	 * Stores a value for any key and marks nothing dirty; Minecraft's tracker throws for a key
	 * that was not started first.
	 */
	public <T> void set(class_2940<T> data, T value) {
		entries.put(data.method_12713(), new class_2946<>(data, value));
	}

	public List<class_2946<?>> method_12793() {
		return new ArrayList<>(entries.values());
	}

	public static void method_12787(List<class_2946<?>> entries, class_2540 buffer) {
		for (class_2946<?> entry : entries) {
			entry.write(buffer);
		}
		buffer.writeByte(255);
	}

	public static List<class_2946<?>> method_12788(class_2540 buffer) {
		List<class_2946<?>> entries = new ArrayList<>();
		for (int id; (id = buffer.readUnsignedByte()) != 255; ) {
			entries.add(read(id, class_2943.method_12719(buffer.method_10816()), buffer));
		}
		return entries;
	}

	private static <T> class_2946<T> read(int id, class_2941<T> serializer, class_2540 buffer) {
		return new class_2946<>(new class_2940<>(id, serializer), serializer.method_12716(buffer));
	}

	public static class class_2946<T> {
		private final class_2940<T> data;
		private final T value;

		public class_2946(class_2940<T> data, T value) {
			this.data = data;
			this.value = value;
		}

		public class_2940<T> method_12797() {
			return data;
		}

		public T method_12794() {
			return value;
		}

		private void write(class_2540 buffer) {
			buffer.writeByte(data.method_12713());
			buffer.method_10804(class_2943.method_12721(data.method_12712()));
			data.method_12712().method_12715(buffer, value);
		}

		@Override
		public String toString() {
			return data.method_12713() + "=" + value;
		}
	}
}
