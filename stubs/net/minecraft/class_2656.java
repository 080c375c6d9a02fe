/* Stand-in for Minecraft 1.18.2 (not served here): ClientboundCooldownPacket. */
package net.minecraft;

public record class_2656(class_1792 item, int duration) implements class_2596<class_2602> {
}
