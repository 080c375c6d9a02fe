/* Minecraft 1.18.2 stand-in: RecipeBook, with ServerRecipeBook's sending folded in. */
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3439 {
	private final Set<class_2960> field_15043 = new HashSet<>();
	private final Set<class_2960> field_15045 = new HashSet<>();
	private final class_5411 bookSettings = new class_5411();

	public class_5411 method_30173() {
		return bookSettings;
	}

	public void method_14904(class_3222 player) {
		player.field_13987.method_14364(new class_2713(class_2713.class_2714.field_12416, Set.copyOf(field_15043), Set.copyOf(field_15045), bookSettings));
	}
}
