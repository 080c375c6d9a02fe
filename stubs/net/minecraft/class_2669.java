/* Minecraft 1.18.2 stand-in: PistonMovingBlockEntity; pistons are not modelled. */
package net.minecraft;

public class class_2669 {
}
