/* Minecraft 1.18.2 stand-in: ServerboundChangeDifficultyPacket; its contents are not modelled. */
package net.minecraft;

public abstract class class_4210 implements class_2596<class_3244> {
}
