/* Minecraft 1.18.2 stand-in: ClientboundUpdateMobEffectPacket. */
package net.minecraft;

public record class_2783(int entityId, class_1293 effect) implements class_2596<class_2602> {
}
