/* Minecraft 1.18.2 stand-in: ServerboundKeepAlivePacket; its contents are not modelled. */
package net.minecraft;

public abstract class class_2827 implements class_2596<class_3244> {
}
