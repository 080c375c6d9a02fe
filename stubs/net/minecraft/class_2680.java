/* Minecraft 1.18.2 stand-in: BlockState; blocks are not modelled. */
package net.minecraft;

public class class_2680 {
}
