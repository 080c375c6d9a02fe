/* Minecraft 1.18.2 stand-in: ClientboundCommandSuggestionsPacket. */
package net.minecraft;

import java.util.List;

/**
 * Minecraft sends Brigadier Suggestions with their text range, not bare strings.
 */
public record class_2639(int completionId, List<String> suggestions) implements class_2596<class_2602> {
}
