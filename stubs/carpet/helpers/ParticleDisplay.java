/* Carpet stand-in: ParticleDisplay; a line is sent as its two ends. */
package carpet.helpers;

import net.minecraft.class_243;
import net.minecraft.class_2675;
import net.minecraft.class_3222;

public class ParticleDisplay {
	public static void drawParticleLine(class_3222 player, class_243 from, class_243 to, String main, String accent, int count, double spread) {
		player.field_13987.method_14364(new class_2675(accent, from.field_1352, from.field_1351, from.field_1350, count));
		player.field_13987.method_14364(new class_2675(main, to.field_1352, to.field_1351, to.field_1350, count));
	}
}
