/*
 * Sends an outgoing packet to the first registered rewriter whose packet class it is an instance
 * of. That rewriter alone decides the result, and an unmatched packet comes back as the same
 * object. Subclasses supply only the typed rewrite step, and the shared dispatch does the instance
 * check and cast for them.
 */
package pridetix.commands.possession.packet;

import pridetix.commands.possession.PossessionSession;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.class_2596;

/**
 * Rewrites outgoing packets so that player UUIDs are mapped to the client's UUIDs.
 */
public abstract class PossessionPacketRewriter<P extends class_2596<?>> {
	/**
	 * The list is searched in order and the first match wins, so a packet matching several classes
	 * gets only the earliest rewriter.
	 */
	private static final List<PossessionPacketRewriter<?>> REWRITERS = ImmutableList.of(
			new AddPlayerPacketRewriter(),
			new PlayerInfoPacketRewriter(),
			new SetEntityDataPacketRewriter()
	);
	private final Class<P> packetClass;

	protected PossessionPacketRewriter(Class<P> packetClass) {
		this.packetClass = packetClass;
	}

	public static class_2596<?> rewriteForClient(class_2596<?> packet, PossessionSession session) {
		for (PossessionPacketRewriter<?> rewriter : REWRITERS) {
			if (rewriter.packetClass.isInstance(packet)) {
				return rewriter.rewriteMatchingPacket(packet, session);
			}
		}
		return packet;
	}

	private class_2596<?> rewriteMatchingPacket(class_2596<?> packet, PossessionSession session) {
		// The cast cannot fail, because rewriteForClient calls this only after isInstance matched
		// the same class.
		return this.rewrite(this.packetClass.cast(packet), session);
	}

	protected abstract P rewrite(P packet, PossessionSession session);
}
