/* Minecraft 1.18.2 stand-in: ServerboundResourcePackPacket; its contents are not modelled. */
package net.minecraft;

public abstract class class_2856 implements class_2596<class_3244> {
}
