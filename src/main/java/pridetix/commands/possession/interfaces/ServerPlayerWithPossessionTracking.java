/*
 * Two hooks on a server player: one to prepare entity tracking, one called with an entity that was
 * paired.
 */
package pridetix.commands.possession.interfaces;

import net.minecraft.class_1297;

public interface ServerPlayerWithPossessionTracking {
	void prepareEntityTracking$TISCM();

	void onEntityPaired$TISCM(class_1297 entity);
}
