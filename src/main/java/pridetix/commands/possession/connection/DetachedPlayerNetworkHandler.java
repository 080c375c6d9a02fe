/*
 * Gives the original player of a possession session a game listener of its own while its client is
 * controlling another player. The constructor builds a DiscardingConnection that captures the
 * client listener's real connection once. State queries go to that connection and disconnects go
 * to the client's listener. Every outgoing packet is sorted by the DetachedDelivery of the route
 * PossessionOutboundFilter picks for it. The client listener itself is read from the session on
 * every call, but the real connection is fixed at construction.
 */
package pridetix.commands.possession.connection;

import carpet.patches.FakeClientConnection;

import pridetix.commands.possession.PossessionSession;
import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;
import pridetix.utils.PlayerUtils;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;
import io.netty.util.concurrent.ImmediateEventExecutor;

import java.net.SocketAddress;
import java.util.Set;

import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2708;
import net.minecraft.class_3244;

import org.jetbrains.annotations.Nullable;

/**
 * Game packet listener for the original player of a possession session while it is detached from its client.
 * Disconnects are forwarded to the client's listener, and outgoing packets are routed by {@link PossessionOutboundFilter}.
 */
public class DetachedPlayerNetworkHandler extends class_3244 {
	private final PossessionSession attachment;

	public DetachedPlayerNetworkHandler(PossessionSession attachment) {
		// The session's client listener must already be set here, because DiscardingConnection's
		// constructor reads its connection.
		super(PlayerUtils.getServerFromPlayer(attachment.getOriginalPlayer()), new DiscardingConnection(attachment), attachment.getOriginalPlayer());
		this.attachment = attachment;
	}

	@Override
	public void method_14367(class_2561 reason) {
		// A disconnect aimed at the detached player disconnects the client's listener instead, so
		// the client is the one that leaves.
		getClientListener().method_14367(reason);
	}

	@Override
	public void method_10839(class_2561 reason) {
		// method_10839 is handled the same way: its reason goes to the client listener's
		// method_14367, not to this handler.
		getClientListener().method_14367(reason);
	}

	// After teleporting, sync the player position right away and update its chunk tracking
	@Override
	public void method_33563(double x, double y, double z, float yaw, float pitch, Set<class_2708.class_2709> relatives, boolean dismount) {
		super.method_33563(x, y, z, yaw, pitch, relatives, dismount);
		// These run only after super has applied the teleport, so the new coordinates are what
		// gets synced and tracked.
		method_14372();
		field_14140.method_14240();
		field_14140.method_14220().method_14178().method_14096(field_14140);
	}

	/**
	 * Reports the real connection's state, but routes or discards outgoing packets.
	 */
	private static class DiscardingConnection extends FakeClientConnection {
		/**
		 * Taken once from the client listener when the connection is built. A later change of the
		 * session's client listener does not change which connection this reads from or writes to.
		 */
		private final class_2535 realConnection;
		private final PossessionSession attachment;

		private DiscardingConnection(PossessionSession attachment) {
			super(class_2598.field_11941);
			this.realConnection = ((ServerPlayNetworkHandlerAccessor) attachment.getClientListener()).getConnection$TISCM();
			this.attachment = attachment;
		}

		// ===== delegate to the real connection =====

		@Override
		public SocketAddress method_10755() {
			return realConnection.method_10755();
		}

		@Override
		public boolean method_10758() {
			return realConnection.method_10758();
		}

		@Override
		public boolean method_10756() {
			return realConnection.method_10756();
		}

		// ===== forward disconnects to the client's listener =====

		public void method_10747(class_2561 reason) {
			attachment.getClientListener().method_14367(reason);
		}

		// ===== outgoing packets =====

		public void method_10743(class_2596<?> packet) {
			// The plain send passes into the callback overload with a null callback, so all
			// routing stays in one method.
			method_10752(packet, null);
		}

		@Override
		public void method_10752(class_2596<?> packet, @Nullable GenericFutureListener<? extends Future<? super Void>> callback) {
			// SEND_THROUGH_GAME_LISTENER passes the packet to the client listener's method_14369.
			// FORWARD_TO_ACCOUNT writes it straight onto the real connection. Any other value
			// drops it and only completes the callback. With getRoute as shown, a class_2641 maps
			// to COMMAND_TREE and is forwarded, while an ordinary packet maps to DEFAULT and is
			// dropped.
			PossessionOutboundFilter.DetachedDelivery delivery = PossessionOutboundFilter.getRoute(packet).detachedDelivery;
			if (delivery == PossessionOutboundFilter.DetachedDelivery.SEND_THROUGH_GAME_LISTENER) {
				attachment.getClientListener().method_14369(packet, callback);
			} else if (delivery == PossessionOutboundFilter.DetachedDelivery.FORWARD_TO_ACCOUNT) {
				realConnection.method_10752(packet, callback);
			} else {
				completeDiscardedPacketSend(realConnection, callback);
			}
		}
	}

	public static void completeDiscardedPacketSend(
			class_2535 connection,
			@Nullable GenericFutureListener<? extends Future<? super Void>> callback
	) {
		// With no callback there is nothing to notify. Otherwise the callback is attached to an
		// already succeeded future, so the sender treats the dropped packet as sent and the
		// listener runs at once on the calling thread.
		if (callback != null) {
			ImmediateEventExecutor.INSTANCE.<Void>newSucceededFuture(null).addListener(callback);
		}
	}

	public class_3244 getClientListener() {
		// Read from the session on each call, so this always names the session's current client
		// listener.
		return attachment.getClientListener();
	}
}
