/* Minecraft 1.18.2 stand-in: Packet. Clientbound packets apply nothing, as no client is modelled. */
package net.minecraft;

public interface class_2596<T extends class_2547> {
	default void method_11054(T listener) {
	}
}
