/* Minecraft 1.18.2 stand-in: ClientboundUpdateAdvancementsPacket. */
package net.minecraft;

import java.util.Set;

/**
 * Minecraft's packet also lists removed advancements.
 */
public record class_2779(boolean reset, Set<class_161> added, Set<class_161> progress) implements class_2596<class_2602> {
}
