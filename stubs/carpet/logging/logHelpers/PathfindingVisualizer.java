/* Carpet stand-in: PathfindingVisualizer, drawing a path for each player subscribed to the
 * pathfinding logger. */
package carpet.logging.logHelpers;

import carpet.helpers.ParticleDisplay;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class PathfindingVisualizer {
	public static final Set<class_3222> subscribers = new LinkedHashSet<>();

	public static void slowPath(class_1297 entity, class_243 target, float miliseconds, boolean successful) {
		String accent = successful ? "happy_villager" : "angry_villager";
		int count = Math.max(1, (int) miliseconds);
		// Unlike Carpet, there is no duration or distance filter: every subscriber gets the line.
		subscribers.forEach(player -> ParticleDisplay.drawParticleLine(player, entity.method_19538(), target, "dust", accent, count, 0.5D));
	}
}
