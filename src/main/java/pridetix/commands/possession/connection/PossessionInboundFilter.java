/*
 * Decides at one entry point whether a received packet may be handled. Listeners that are not game
 * listeners, and game listeners with no pending switch, pass everything. During a switch, status
 * packets pass for one action only, and custom payloads pass unless their channel is on a short
 * blocked list. A fixed set of packet types also passes. Any other packet is dropped when its
 * class or a superclass lives in net.minecraft.
 */
package pridetix.commands.possession.connection;

import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.mixins.network.CustomPayloadC2SPacketAccessor;

import net.minecraft.class_2547;
import net.minecraft.class_2596;
import net.minecraft.class_2793;
import net.minecraft.class_2797;
import net.minecraft.class_2799;
import net.minecraft.class_2803;
import net.minecraft.class_2805;
import net.minecraft.class_2817;
import net.minecraft.class_2827;
import net.minecraft.class_2856;
import net.minecraft.class_2960;
import net.minecraft.class_3244;
import net.minecraft.class_4210;
import net.minecraft.class_4211;
import net.minecraft.class_6374;

/**
 * Filters inbound packets while a client switch is pending.
 */
public class PossessionInboundFilter {
	/**
	 * A single central entry for inbound packet with possession filtering
	 *
	 * @param packet Packet received
	 * @param listener Listener currently receives the packet
	 * @return if {@code packet} should be handled. Rejected custom payloads are released here.
	 */
	public static boolean allowPacketHandling(class_2596<?> packet, class_2547 listener) {
		// Only game packet listeners carry possession state
		if (!(listener instanceof class_3244)) {
			return true;
		}
		// The cast relies on every class_3244 implementing
		// ServerGamePacketListenerImplWithPossession; a listener without it would throw
		// ClassCastException here.
		PossessionConnectionState state = ((ServerGamePacketListenerImplWithPossession) listener).getPossessionState$TISCM();
		if (!state.isClientSwitchPending()) {
			return true;
		}
		if (packet instanceof class_2799) {
			// Only a single client status action is allowed during a switch
			class_2799.class_2800 action = ((class_2799) packet).method_12119();
			return action == class_2799.class_2800.field_12775;
		}
		if (packet instanceof class_2817) {
			CustomPayloadC2SPacketAccessor payload = (CustomPayloadC2SPacketAccessor) packet;
			// Rejected payloads will not be handled, so their data is released here
			boolean allowDuringSwitch = allowCustomPayloadDuringSwitch(payload.getChannel$TISCM());
			if (!allowDuringSwitch) {
				// Allowed payloads keep their buffer, so the handler that processes them can still
				// read it.
				payload.getData$TISCM().release();
			}
			return allowDuringSwitch;
		}
		if ((packet instanceof class_2793) || (packet instanceof class_2803)
				|| (packet instanceof class_2827)
				|| (packet instanceof class_2856)
				|| (packet instanceof class_6374)
				|| (packet instanceof class_2797)
				|| (packet instanceof class_2805)
				|| (packet instanceof class_4210)
				|| (packet instanceof class_4211)) {
			// These types pass during a switch without their contents being inspected.
			return true;
		}
		// Any other vanilla packet is dropped; packets from other sources pass
		for (Class<?> type = packet.getClass(); type != null; type = type.getSuperclass()) {
			// The walk tests the class and each superclass, so a class outside net.minecraft that
			// extends a vanilla packet is still dropped. Only packets with no net.minecraft
			// ancestor reach the final true.
			if (type.getName().startsWith("net.minecraft.")) {
				return false;
			}
		}
		return true;
	}

	private static boolean allowCustomPayloadDuringSwitch(class_2960 channel) {
		// The match is on the channel's string form as written in the case labels. The listed ids
		// are rejected and every other channel is allowed.
		switch (channel.toString()) {
			// Inventory sorting and picking requests
			case "mousewheelie:reorder_inventory_c2s":
			case "mousewheelie:reorder_inventory":
			case "mousewheelie:pick_from_inventory":
			// Requests about the targeted block or entity
			case "jade:request_tile":
			case "jade:request_block":
			case "jade:request_entity": return false;
			default: return true;
		}
	}
}
