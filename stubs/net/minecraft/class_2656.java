/* Minecraft 1.18.2 stand-in: ClientboundCooldownPacket. */
package net.minecraft;

public record class_2656(class_1792 item, int duration) implements class_2596<class_2602> {
}
