/* Stand-in for Minecraft 1.18.2 (not served here): ServerboundLockDifficultyPacket; its contents are not modelled. */
package net.minecraft;

public abstract class class_4211 implements class_2596<class_3244> {
}
