/* Minecraft 1.18.2 stand-in: PacketFlow (NetworkSide). */
package net.minecraft;

public enum class_2598 {
	field_11941,
	field_11942
}
