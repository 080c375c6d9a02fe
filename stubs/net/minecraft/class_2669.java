/* Stand-in for Minecraft 1.18.2 (not served here): PistonMovingBlockEntity; pistons are not modelled. */
package net.minecraft;

public class class_2669 {
}
