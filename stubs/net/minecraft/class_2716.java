/* Minecraft 1.18.2 stand-in: ClientboundRemoveEntitiesPacket. */
package net.minecraft;

public record class_2716(int id) implements class_2596<class_2602> {
}
