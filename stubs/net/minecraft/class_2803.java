/* Stand-in for Minecraft 1.18.2 (not served here): ServerboundClientInformationPacket; its contents are not modelled. */
package net.minecraft;

public abstract class class_2803 implements class_2596<class_3244> {
}
