/* Minecraft 1.18.2 stand-in: ServerboundLockDifficultyPacket; its contents are not modelled. */
package net.minecraft;

public abstract class class_4211 implements class_2596<class_3244> {
}
