/* Minecraft 1.18.2 stand-in: ServerboundClientInformationPacket; its contents are not modelled. */
package net.minecraft;

public abstract class class_2803 implements class_2596<class_3244> {
}
