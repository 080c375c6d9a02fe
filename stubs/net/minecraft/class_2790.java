/* Minecraft 1.18.2 stand-in: ClientboundUpdateTagsPacket. */
package net.minecraft;

import java.util.List;
import java.util.Map;

public record class_2790(Map<String, List<String>> tags) implements class_2596<class_2602> {
}
