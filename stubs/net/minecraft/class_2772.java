/* Minecraft 1.18.2 stand-in: ClientboundTabListPacket (player list header and footer). */
package net.minecraft;

public record class_2772(class_2561 header, class_2561 footer) implements class_2596<class_2602> {
}
