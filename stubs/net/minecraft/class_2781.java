/* Minecraft 1.18.2 stand-in: ClientboundUpdateAttributesPacket. */
package net.minecraft;

import java.util.Collection;

public record class_2781(int entityId, Collection<class_1324> attributes) implements class_2596<class_2602> {
}
