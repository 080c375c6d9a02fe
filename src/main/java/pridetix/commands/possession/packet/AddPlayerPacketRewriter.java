/*
 * Rewrites an add-player packet only when it is about the session's original player, so the client
 * sees that player under its client UUID. Packets about anyone else are returned as they are.
 */
package pridetix.commands.possession.packet;

import pridetix.commands.possession.PossessionSession;
import pridetix.mixins.command.possession.connection.ClientboundAddPlayerPacketAccessor;

import java.util.UUID;

import net.minecraft.class_2613;

public class AddPlayerPacketRewriter extends PossessionPacketRewriter<class_2613> {
	public AddPlayerPacketRewriter() {
		super(class_2613.class);
	}

	@Override
	protected class_2613 rewrite(class_2613 packet, PossessionSession session) {
		UUID uuid = ((ClientboundAddPlayerPacketAccessor) packet).getPlayerId$TISCM();
		if (!uuid.equals(session.getOriginalPlayer().method_5667())) {
			return packet;
		}
		// A new packet is built from the original player instead of editing the received one. Only
		// its id is then replaced, so the source packet is left unchanged.
		class_2613 rewritten = new class_2613(session.getOriginalPlayer());
		((ClientboundAddPlayerPacketAccessor) rewritten).setPlayerId$TISCM(session.getClientUuidMapping().toClientUuid(uuid));
		return rewritten;
	}
}
