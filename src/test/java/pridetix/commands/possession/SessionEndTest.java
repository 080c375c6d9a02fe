/*
 * Checks the ways a possession session ends: the client disconnects, the original player dies or
 * is kicked, the fake player is killed, removed or kicked, the server stops, or a logout was
 * queued before the attachment. Each test attaches alice to bot1, drives events and ticks through
 * console lines, and then reads the manager's state and what alice's client received. DETACHED is
 * the message a normal detach sends, so its absence marks an end without sync.
 */
package pridetix.commands.possession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import carpet.patches.EntityPlayerMPFake;
import carpet.patches.NetHandlerPlayServerFake;

import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2585;
import net.minecraft.class_2703;
import net.minecraft.class_3222;
import net.minecraft.class_3898;
import net.minecraft.class_5892;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SessionEndTest extends PossessionTestBase {
	private static final String DETACHED = "You have left bot1 and are back in your own player.";

	@Test
	void clientDisconnectEndsTheSessionWithoutSync() {
		attachAliceToBot1();
		class_3222 alice = player("alice");
		run("disconnect alice", "tick");
		assertNull(manager.findSessionByPlayer(alice));
		// With no sync, alice's listener keeps her own client connection, and bot1 keeps the fake
		// handler.
		assertSame(client("alice"), ((ServerPlayNetworkHandlerAccessor) alice.field_13987).getConnection$TISCM());
		assertInstanceOf(NetHandlerPlayServerFake.class, player("bot1").field_13987);
		assertFalse(chats("alice").contains(DETACHED));
	}

	@Test
	void originalPlayerDeathDetaches() {
		attachAliceToBot1();
		run("tick", "kill alice", "tick");
		assertEquals(DETACHED, lastChat("alice"));
		assertTrue(sent("alice").stream().anyMatch(packet -> packet instanceof class_5892));
	}

	@ParameterizedTest
	@ValueSource(strings = {"kill bot1", "carpetkill bot1", "kick bot1"})
	void controlledFakePlayerIsDetachedThenRemovedOnce(String removal) {
		attachAliceToBot1();
		run("tick", removal, "tick", "tick");
		assertNull(player("bot1"));
		assertTrue(client("alice").method_10758());
		// The detach reaches the client before the fake player's removal, which happens once
		List<String> events = sent("alice").stream().map(Main::describe)
				.filter(packet -> packet.startsWith("PlayerInfo[REMOVE_PLAYER, [bot1 ") || packet.contains(DETACHED)).toList();
		assertEquals(2, events.size());
		assertTrue(events.get(0).contains(DETACHED));
		// Unlike the original player's death above, the fake player's removal sends alice no
		// class_5892 packet.
		assertFalse(sent("alice").stream().anyMatch(packet -> packet instanceof class_5892));
	}

	@Test
	void logoutQueuedBeforeTheAttachmentWaitsForTheDetach() {
		run("join alice", "spawn bot1", "op alice");
		((EntityPlayerMPFake) player("bot1")).kill(new class_2585("Killed"));
		manager.scheduleAttachment(player("alice"), player("bot1"), result -> {});
		manager.tick(server);
		run("tick", "tick");
		assertNull(player("bot1"));
		// The detach message still reaches alice, so the queued logout waited for the detach.
		assertEquals(DETACHED, lastChat("alice"));
	}

	@Test
	void kickingTheOriginalPlayerDetachesBeforeTheClientLeaves() {
		attachAliceToBot1();
		run("tick", "kick alice", "tick");
		assertEquals(DETACHED, lastChat("alice"));
		// The kick closes the client, but only after the detach message was sent.
		assertFalse(client("alice").method_10758());
		assertTrue(player("bot1") != null);
	}

	@Test
	void serverStopEndsSessionsAndDropsQueuedRequests() {
		attachAliceToBot1();
		run("join bob", "spawn bot3");
		class_3222 bob = player("bob");
		List<PossessionManager.AttachmentRequestResult> results = new ArrayList<>();
		manager.scheduleAttachment(bob, player("bot3"), results::add);
		class_3222 alice = player("alice");
		run("stop");
		assertNull(manager.findSessionByPlayer(alice));
		assertFalse(manager.isPlayerReservedForAttachment(bob));
		// stop cleared both the session and bob's reservation; this tick proves that the dropped
		// request never calls back, not even with CANCELLED.
		manager.tick(server);
		assertTrue(results.isEmpty());
	}

	@Test
	void chunkTrackingOfTheDetachedPlayerFollowsItsMoves() throws ReflectiveOperationException {
		attachAliceToBot1();
		run("tick");
		class_3222 alice = player("alice");
		Field field = class_3898.class.getDeclaredField("watchedChunks");
		field.setAccessible(true);
		// Reads the chunk map's private watchedChunks, which is keyed by player and holds a packed
		// chunk position.
		Map<?, ?> watchedChunks = (Map<?, ?>) field.get(server.method_30002().method_14178().field_17254);
		// A teleport moves it at once
		alice.field_13987.method_14363(100.0D, 64.0D, 100.0D, 0.0F, 0.0F);
		// 100 / 16 rounds down to 6, so the player is in chunk (6, 6), with both coordinates
		// packed into one long.
		assertEquals(6L << 32 | 6L, watchedChunks.get(alice));
		// Being ticked, it follows other moves on the next tick
		alice.method_5641(40.0D, 64.0D, 40.0D, 0.0F, 0.0F);
		run("tick");
		// 40 / 16 rounds down to 2, giving chunk (2, 2), but only after a tick, since this move
		// does not go through the listener.
		assertEquals(2L << 32 | 2L, watchedChunks.get(alice));
	}
}
