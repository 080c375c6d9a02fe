/* Minecraft 1.18.2 stand-in: ChatType (MessageType). */
package net.minecraft;

public enum class_2556 {
	field_11737,
	field_11735,
	field_11733
}
