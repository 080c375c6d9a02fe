/* Stand-in for MixinSquared (not served here): registers the "@MixinSquared:Handler" target selector with Mixin. */
package com.bawnorton.mixinsquared;

import org.spongepowered.asm.mixin.injection.selectors.TargetSelector;

public final class MixinSquaredBootstrap {
	private static boolean done;

	private MixinSquaredBootstrap() {
	}

	public static synchronized void init() {
		if (!done) {
			TargetSelector.register(HandlerSelector.class, "MixinSquared");
			done = true;
		}
	}
}
