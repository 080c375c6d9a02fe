/*
 * Maps UUID-valued entity data entries to client UUIDs. The entry list is copied only when at
 * least one entry really changes. The result is a new packet re-encoded from the entity id and the
 * new list. A packet with no null list and no mapped UUID is returned as the same object.
 */
package pridetix.commands.possession.packet;

import pridetix.commands.possession.PossessionSession;
import pridetix.mixins.command.possession.connection.ClientboundSetEntityDataPacketAccessor;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2739;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class SetEntityDataPacketRewriter extends PossessionPacketRewriter<class_2739> {
	public SetEntityDataPacketRewriter() {
		super(class_2739.class);
	}

	@Override
	protected class_2739 rewrite(class_2739 packet, PossessionSession session) {
		ClientboundSetEntityDataPacketAccessor accessor = (ClientboundSetEntityDataPacketAccessor) packet;
		List<class_2945.class_2946<?>> packedItems = accessor.getPackedItems$TISCM();
		// With no entry list there is nothing to map, so the packet passes through.
		if (packedItems == null) {
			return packet;
		}
		// Stays null until the first entry that changes, so a packet with no mapped UUIDs
		// allocates nothing. With entries [a, X, b] where X maps to Y, the copy is made at index 1
		// and becomes [a, Y, b].
		List<class_2945.class_2946<?>> rewrittenItems = null;
		for (int index = 0; index < packedItems.size(); index++) {
			class_2945.class_2946<?> dataItem = packedItems.get(index);
			// Only entries whose serializer is class_2943.field_13313 are treated as
			// Optional<UUID>; the unchecked cast below rests on this check.
			if (dataItem.method_12797().method_12712() == class_2943.field_13313) {
				@SuppressWarnings("unchecked")
				class_2945.class_2946<Optional<UUID>> uuidDataItem = (class_2945.class_2946<Optional<UUID>>) dataItem;
				Optional<UUID> original = uuidDataItem.method_12794();
				// An empty Optional stays empty and equals the original, so it never triggers a
				// copy.
				Optional<UUID> rewritten = original.map(session.getClientUuidMapping()::toClientUuid);
				if (!original.equals(rewritten)) {
					if (rewrittenItems == null) {
						rewrittenItems = new ArrayList<>(packedItems);
					}
					rewrittenItems.set(index, new class_2945.class_2946<>(
							uuidDataItem.method_12797(), rewritten));
				}
			}
		}
		if (rewrittenItems == null) {
			return packet;
		}
		return createPacket(accessor.getId$TISCM(), rewrittenItems);
	}

	public static class_2739 createPacket(int entityId, List<class_2945.class_2946<?>> dataEntries) {
		// Writes the entity id with method_10804, then the entries with class_2945.method_12787,
		// and builds the packet by reading that buffer back. The finally releases the buffer even
		// if construction throws, so the packet's constructor must finish reading before it
		// returns.
		class_2540 buffer = new class_2540(Unpooled.buffer());
		try {
			buffer.method_10804(entityId);
			class_2945.method_12787(dataEntries, buffer);
			return new class_2739(buffer);
		} finally {
			buffer.release();
		}
	}
}
