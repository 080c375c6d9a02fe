/* Minecraft 1.18.2 stand-in: ServerScoreboard; scoreboards are not modelled. */
package net.minecraft;

public class class_2995 {
}
