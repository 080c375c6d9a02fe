/* Stand-in for Minecraft 1.18.2 (not served here): EntityDataSerializer (TrackedDataHandler). */
package net.minecraft;

public interface class_2941<T> {
	void method_12715(class_2540 buffer, T value);

	T method_12716(class_2540 buffer);
}
