/* Minecraft 1.18.2 stand-in: ClientboundCommandsPacket: the names of the root commands the player may use. */
package net.minecraft;

import java.util.List;

public record class_2641(List<String> commands) implements class_2596<class_2602> {
}
