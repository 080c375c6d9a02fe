/* Stand-in for Minecraft 1.18.2 (not served here): PacketFlow (NetworkSide). */
package net.minecraft;

public enum class_2598 {
	field_11941,
	field_11942
}
