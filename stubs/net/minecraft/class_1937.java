/* Stand-in for Minecraft 1.18.2 (not served here): Level (World). */
package net.minecraft;

public abstract class class_1937 {
}
