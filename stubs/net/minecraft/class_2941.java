/* Minecraft 1.18.2 stand-in: EntityDataSerializer (TrackedDataHandler). */
package net.minecraft;

public interface class_2941<T> {
	void method_12715(class_2540 buffer, T value);

	T method_12716(class_2540 buffer);
}
