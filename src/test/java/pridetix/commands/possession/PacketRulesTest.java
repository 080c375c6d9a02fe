/*
 * Checks the packet rules of a possession session. Outbound, a packet reaches alice's client only
 * when it is sent through the listener its kind is routed to: account-level packets through hers,
 * the rest through bot1's. Inbound, while a client switch is under way only some packets are
 * handled, and a blocked custom payload has its buffer released. Packets for the client have
 * alice's UUID swapped for bot1's, and come back as the same object when nothing needs swapping.
 */
package pridetix.commands.possession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import pridetix.commands.possession.connection.PossessionConnectionState;
import pridetix.commands.possession.connection.PossessionInboundFilter;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.commands.possession.packet.PossessionPacketRewriter;
import pridetix.commands.possession.packet.SetEntityDataPacketRewriter;
import pridetix.mixins.command.possession.connection.ClientboundAddPlayerPacketAccessor;
import pridetix.mixins.command.possession.connection.ClientboundSetEntityDataPacketAccessor;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2556;
import net.minecraft.class_2585;
import net.minecraft.class_2596;
import net.minecraft.class_2613;
import net.minecraft.class_2635;
import net.minecraft.class_2641;
import net.minecraft.class_2739;
import net.minecraft.class_2761;
import net.minecraft.class_2772;
import net.minecraft.class_2799;
import net.minecraft.class_2817;
import net.minecraft.class_2828;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_6374;

import org.junit.jupiter.api.Test;

class PacketRulesTest extends PossessionTestBase {
	@Test
	void outboundPacketsFollowTheirRoute() {
		attachAliceToBot1();
		class_3222 alice = player("alice");
		class_3222 bot1 = player("bot1");
		// sent returns the client's own list, so clearing it drops what the attach already sent.
		List<class_2596<?>> sent = sent("alice");
		sent.clear();
		// Account notifications and the command tree reach the client only when addressed to its account
		class_2596<?>[] toAccount = {new class_2635(new class_2585("account"), class_2556.field_11735, null), new class_2772(null, null), new class_2641(List.of())};
		// Each packet goes through both listeners; a single copy in sent shows that the other
		// route was dropped.
		for (class_2596<?> packet : toAccount) {
			bot1.field_13987.method_14364(packet);
			alice.field_13987.method_14364(packet);
		}
		assertEquals(List.of(toAccount), sent);
		sent.clear();
		// Everything else reaches the client only when addressed to the controlled player
		class_2596<?>[] toBody = {new class_2635(new class_2585("action bar"), class_2556.field_11733, null), new class_2761(1L)};
		for (class_2596<?> packet : toBody) {
			alice.field_13987.method_14364(packet);
			bot1.field_13987.method_14364(packet);
		}
		assertEquals(List.of(toBody), sent);
		// A suppressed packet still completes its callback
		boolean[] completed = {false};
		// The command tree sent through bot1's listener is suppressed, yet its callback still sees
		// a successful future.
		bot1.field_13987.method_14369(new class_2641(List.of()), future -> completed[0] = future.isSuccess());
		assertTrue(completed[0]);
	}

	@Test
	void duringASwitchOnlyAllowedPacketsAreHandled() {
		run("join alice");
		class_3244 listener = player("alice").field_13987;
		PossessionConnectionState state = ((ServerGamePacketListenerImplWithPossession) listener).getPossessionState$TISCM();
		// With no switch begun, the same packet that is blocked during the switch below is
		// handled.
		assertTrue(PossessionInboundFilter.allowPacketHandling(new class_2828(1, 2, 3), listener));
		state.beginClientSwitch(player("alice"));
		assertFalse(PossessionInboundFilter.allowPacketHandling(new class_2828(1, 2, 3), listener));
		assertTrue(PossessionInboundFilter.allowPacketHandling(new class_6374(1), listener));
		assertTrue(PossessionInboundFilter.allowPacketHandling(new class_2799(class_2799.class_2800.field_12775), listener));
		// Of two values of the same packet type, only field_12775 passes during the switch.
		assertFalse(PossessionInboundFilter.allowPacketHandling(new class_2799(class_2799.class_2800.field_12774), listener));
		class_2540 blocked = new class_2540(Unpooled.buffer());
		assertFalse(PossessionInboundFilter.allowPacketHandling(new class_2817(new class_2960("jade:request_entity"), blocked), listener));
		// The blocked payload's buffer is released, so its count falls from 1 to 0; the allowed
		// one below keeps count 1 for its handler.
		assertEquals(0, blocked.refCnt());
		class_2540 allowed = new class_2540(Unpooled.buffer());
		assertTrue(PossessionInboundFilter.allowPacketHandling(new class_2817(new class_2960("somemod:sync"), allowed), listener));
		assertEquals(1, allowed.refCnt());
		assertTrue(PossessionInboundFilter.allowPacketHandling(new ModPacket(), listener));
		// ModPacket, a type from this test, passes, while an anonymous subclass of class_2613 is
		// still blocked like its parent.
		assertFalse(PossessionInboundFilter.allowPacketHandling(new class_2613(player("alice")) {}, listener));
		state.finishClientSwitch(listener);
		assertTrue(PossessionInboundFilter.allowPacketHandling(new class_2828(1, 2, 3), listener));
	}

	@Test
	void packetsForTheClientCarryClientUuids() {
		attachAliceToBot1();
		PossessionSession session = manager.findSessionByPlayer(player("alice"));
		UUID alice = player("alice").method_5667();
		UUID bot1 = player("bot1").method_5667();
		UUID other = UUID.randomUUID();
		// A UUID that belongs to neither player maps to itself.
		assertEquals(other, session.getClientUuidMapping().toClientUuid(other));

		class_2945.class_2946<?> health = new class_2945.class_2946<>(class_2945.HEALTH, 20.0F);
		// An optional-UUID entry tests the swap inside entity data; the float entry beside it must
		// pass through unchanged.
		class_2940<Optional<UUID>> owner = new class_2940<>(17, class_2943.field_13313);
		class_2739 packet = SetEntityDataPacketRewriter.createPacket(7, List.of(health, new class_2945.class_2946<>(owner, Optional.of(alice))));
		ClientboundSetEntityDataPacketAccessor rewritten = (ClientboundSetEntityDataPacketAccessor) PossessionPacketRewriter.rewriteForClient(packet, session);
		assertEquals(7, rewritten.getId$TISCM());
		// Worked case: entries [20.0F, Optional(alice)] become [20.0F, Optional(bot1)], and entity
		// id 7 is kept.
		assertEquals(List.of(20.0F, Optional.of(bot1)), rewritten.getPackedItems$TISCM().stream().map(class_2945.class_2946::method_12794).toList());
		class_2739 unmapped = SetEntityDataPacketRewriter.createPacket(7, List.of(health, new class_2945.class_2946<>(owner, Optional.of(other))));
		// With no UUID to swap, the rewriter returns the very same packet rather than a copy.
		assertSame(unmapped, PossessionPacketRewriter.rewriteForClient(unmapped, session));

		class_2613 addAlice = new class_2613(player("alice"));
		assertEquals(bot1, ((ClientboundAddPlayerPacketAccessor) PossessionPacketRewriter.rewriteForClient(addAlice, session)).getPlayerId$TISCM());
		// The rewrite built a new packet; the original still carries alice's UUID.
		assertEquals(alice, ((ClientboundAddPlayerPacketAccessor) addAlice).getPlayerId$TISCM());
		class_2613 addBot2 = new class_2613(player("bot2"));
		// bot2's UUID has no mapping, so its packet passes through as is.
		assertSame(addBot2, PossessionPacketRewriter.rewriteForClient(addBot2, session));
	}

	private static class ModPacket implements class_2596<class_3244> {
	}
}
