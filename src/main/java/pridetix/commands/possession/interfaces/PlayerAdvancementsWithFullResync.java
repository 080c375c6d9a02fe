/*
 * One-method contract for an object that can resend its visible advancements, with the receiving
 * player passed in.
 */
package pridetix.commands.possession.interfaces;

import net.minecraft.class_3222;

public interface PlayerAdvancementsWithFullResync {
	/**
	 * Resend all currently visible advancements to the target player.
	 */
	void syncVisibleAdvancements$TISCM(class_3222 player);
}
