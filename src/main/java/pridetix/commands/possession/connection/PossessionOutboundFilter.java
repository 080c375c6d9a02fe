/*
 * Sorts outgoing packets into Routes. Each Route carries three things: how to deliver the packet
 * while its player is detached, how to deliver it during configuration, and whether to suppress it
 * for a listener that belongs to a session. getRoute picks the route, and DiscardingConnection
 * acts on its detachedDelivery. rewriteForClient passes packets for a session's listener to the
 * UUID rewriters.
 */
package pridetix.commands.possession.connection;

import pridetix.commands.possession.PossessionManager;
import pridetix.commands.possession.PossessionSession;
import pridetix.commands.possession.packet.PossessionPacketRewriter;

import net.minecraft.class_2556;
import net.minecraft.class_2596;
import net.minecraft.class_2635;
import net.minecraft.class_2641;
import net.minecraft.class_2772;
import net.minecraft.class_3244;

/**
 * Packet output rules for switched clients.
 */
public class PossessionOutboundFilter {
	/**
	 * How a packet sent to a detached player is delivered.
	 */
	public enum DetachedDelivery {
		// The packet is dropped.
		DISCARD,
		// The packet is sent over the account's real connection.
		FORWARD_TO_ACCOUNT,
		// The packet is sent through the client's game listener.
		SEND_THROUGH_GAME_LISTENER,
	}

	/**
	 * How a packet is delivered during configuration.
	 */
	public enum ConfigurationDelivery {
		DISCARD,
		SEND,
		DEFER_ACCOUNT,
		DEFER_PLAYER_LIST,
	}

	/**
	 * Routing of an outgoing packet.
	 */
	public enum Route {
		/**
		 * getRoute never returns LIVE_SAMPLE, PLAYER_LIST or KEEP_ALIVE; those are reached only
		 * where a route is named directly.
		 */
		DEFAULT(DetachedDelivery.DISCARD, false, ConfigurationDelivery.DISCARD),
		ACCOUNT_NOTIFICATION(DetachedDelivery.FORWARD_TO_ACCOUNT, true, ConfigurationDelivery.DEFER_ACCOUNT),
		COMMAND_TREE(DetachedDelivery.FORWARD_TO_ACCOUNT, true, ConfigurationDelivery.DISCARD),
		LIVE_SAMPLE(DetachedDelivery.SEND_THROUGH_GAME_LISTENER, false, ConfigurationDelivery.DISCARD),
		PLAYER_LIST(DetachedDelivery.DISCARD, false, ConfigurationDelivery.DEFER_PLAYER_LIST),
		KEEP_ALIVE(DetachedDelivery.DISCARD, false, ConfigurationDelivery.SEND);

		public final DetachedDelivery detachedDelivery;
		public final ConfigurationDelivery configurationDelivery;
		private final boolean suppressForControlledPlayer;

		Route(DetachedDelivery detachedDelivery, boolean suppressForControlledPlayer, ConfigurationDelivery configurationDelivery) {
			this.detachedDelivery = detachedDelivery;
			this.suppressForControlledPlayer = suppressForControlledPlayer;
			this.configurationDelivery = configurationDelivery;
		}

		public boolean shouldSuppress(class_3244 gameListener, class_2596<?> packet) {
			// True only when the route has the suppress flag and the listener is some session's
			// game listener. For example, COMMAND_TREE sent to a session's listener gives true,
			// while DEFAULT never suppresses.
			return this.suppressForControlledPlayer && PossessionManager.getInstance().findSessionByGameListener(gameListener) != null;
		}
	}

	public static Route getRoute(class_2596<?> packet) {
		if (packet instanceof class_2641) {
			return Route.COMMAND_TREE;
		}
		// class_2772 always maps here, but class_2635 maps here only when its method_11389 value
		// differs from class_2556.field_11733; otherwise it falls through to DEFAULT.
		if ((packet instanceof class_2772) || ((packet instanceof class_2635) && ((class_2635) packet).method_11389() != class_2556.field_11733)) {
			return Route.ACCOUNT_NOTIFICATION;
		}
		return Route.DEFAULT;
	}

	public static class_2596<?> rewriteForClient(class_3244 gameListener, class_2596<?> packet) {
		PossessionSession session = PossessionManager.getInstance().findSessionByGameListener(gameListener);
		// A listener with no session gets the packet back unchanged; otherwise the session's UUID
		// mapping decides the result.
		return session == null ? packet : PossessionPacketRewriter.rewriteForClient(packet, session);
	}
}
