/* Minecraft 1.18.2 stand-in: EntityDataAccessor (TrackedData). */
package net.minecraft;

public class class_2940<T> {
	private final int id;
	private final class_2941<T> serializer;

	public class_2940(int id, class_2941<T> serializer) {
		this.id = id;
		this.serializer = serializer;
	}

	public int method_12713() {
		return id;
	}

	public class_2941<T> method_12712() {
		return serializer;
	}
}
