/* Minecraft 1.18.2 stand-in: ServerboundAcceptTeleportationPacket; its contents are not modelled. */
package net.minecraft;

public abstract class class_2793 implements class_2596<class_3244> {
}
