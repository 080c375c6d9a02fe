/* Stand-in for Minecraft 1.18.2 (not served here): ChatType (MessageType). */
package net.minecraft;

public enum class_2556 {
	field_11737,
	field_11735,
	field_11733
}
