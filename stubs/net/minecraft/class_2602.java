/* Minecraft 1.18.2 stand-in: ClientGamePacketListener; the client side is not modelled. */
package net.minecraft;

public interface class_2602 extends class_2547 {
}
