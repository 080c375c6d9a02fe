/* Stand-in for Minecraft 1.18.2 (not served here): ClientboundChangeDifficultyPacket. */
package net.minecraft;

public record class_2632(class_1267 difficulty, boolean locked) implements class_2596<class_2602> {
}
