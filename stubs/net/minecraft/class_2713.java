/* Minecraft 1.18.2 stand-in: ClientboundRecipePacket. */
package net.minecraft;

import java.util.Collection;

public record class_2713(class_2714 state, Collection<class_2960> recipes, Collection<class_2960> toHighlight, class_5411 bookSettings) implements class_2596<class_2602> {
	public enum class_2714 {
		field_12416,
		field_12415,
		field_12417
	}
}
