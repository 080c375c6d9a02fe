/*
 * Static helpers that resolve a player, command source or network listener to the side a
 * possession session maps it to, deferring every lookup to the PossessionManager singleton. The
 * account-resolving helpers return their input unchanged when no mapping applies, so callers can
 * use them unconditionally.
 */
package pridetix.commands.possession;

import pridetix.commands.possession.connection.DetachedPlayerNetworkHandler;
import pridetix.utils.CommandUtils;

import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class PossessionAccess {
	public static class_3222 getAccountPlayer(class_3222 player) {
		return PossessionManager.getInstance().getAccountPlayer(player);
	}

	public static class_2168 getAccountCommandSource(class_2168 source) {
		if (source.method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)source.method_9228();
			class_3222 account = getAccountPlayer(player);
			// Only when the manager maps the executing player to a different account is a new
			// source built for that account, with three values copied over from the original
			// source; otherwise the original source is returned.
			if (account != player) {
				return CommandUtils.
					getPlayerCommandSource(account).
					method_9227(source.method_9225()).
					method_9208(source.method_9222()).
					method_9216(source.method_9210());
			}
		}
		return source;
	}

	public static class_3244 getClientListener(class_3244 listener) {
		// A DetachedPlayerNetworkHandler is unwrapped to the listener it exposes; any other
		// listener passes through as is.
		if (listener instanceof DetachedPlayerNetworkHandler) {
			return ((DetachedPlayerNetworkHandler)listener).getClientListener();
		}
		return listener;
	}

	public static boolean isClientControlledFakePlayer(class_3222 player) {
		return PossessionManager.getInstance().isClientControlledFakePlayer(player);
	}

	public static boolean isClientSwitchPending(class_3244 listener) {
		return PossessionManager.getInstance().isClientSwitchPending(listener);
	}

	public static boolean isInPossessionSessionOrSwitching(class_3222 player) {
		PossessionManager manager = PossessionManager.getInstance();
		// True if a session contains the player or a client switch is pending on the player's
		// field_13987 listener, so a player between sessions still counts.
		return manager.findSessionByPlayer(player) != null || manager.isClientSwitchPending(player.field_13987);
	}
}
