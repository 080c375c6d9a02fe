/* Minecraft 1.18.2 stand-in: ChatFormatting (Formatting). */
package net.minecraft;

public enum class_124 {
	field_1080,
	field_1061
}
