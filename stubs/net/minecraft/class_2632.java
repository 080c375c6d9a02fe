/* Minecraft 1.18.2 stand-in: ClientboundChangeDifficultyPacket. */
package net.minecraft;

public record class_2632(class_1267 difficulty, boolean locked) implements class_2596<class_2602> {
}
