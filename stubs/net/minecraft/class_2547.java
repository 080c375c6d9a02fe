/* Minecraft 1.18.2 stand-in: PacketListener. */
package net.minecraft;

public interface class_2547 {
	void method_10839(class_2561 reason);

	class_2535 method_2872();
}
