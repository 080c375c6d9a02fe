/* Minecraft 1.18.2 stand-in: Level (World). */
package net.minecraft;

public abstract class class_1937 {
}
