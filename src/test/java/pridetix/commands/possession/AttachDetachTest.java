/*
 * Drives /possession attach and detach through PossessionTestBase's scripted server, where run
 * executes script steps such as join, spawn, op and tick, and answer sends a chat command and
 * returns its reply. Each test checks what a real client ends up with: which listener holds its
 * connection, the chat replies, the UUIDs in its player list, the camera and suggestion packets it
 * receives. Other tests check the timing of a client switch, which stays pending after an attach,
 * and the order in which rejections are reported.
 */
package pridetix.commands.possession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import pridetix.commands.possession.connection.DetachedPlayerNetworkHandler;
import pridetix.commands.possession.connection.PossessionConnectionState;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.mixins.command.possession.connection.ClientboundPlayerInfoPacketAccessor;
import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.class_2596;
import net.minecraft.class_2639;
import net.minecraft.class_2703;
import net.minecraft.class_2734;
import net.minecraft.class_3222;
import net.minecraft.class_6374;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class AttachDetachTest extends PossessionTestBase {
	@Test
	void attachAndDetachFromTheClient() {
		attachAliceToBot1();
		class_3222 alice = player("alice");
		class_3222 bot1 = player("bot1");
		// After the attach, bot1's listener carries alice's real client connection, while alice
		// herself is left with a DetachedPlayerNetworkHandler.
		assertSame(client("alice"), ((ServerPlayNetworkHandlerAccessor) bot1.field_13987).getConnection$TISCM());
		assertInstanceOf(DetachedPlayerNetworkHandler.class, alice.field_13987);
		assertEquals("You are now controlling bot1. Use /possession detach [click: suggest /possession detach] to return to your own player.", lastChat("alice"));
		// The client lists itself under its account UUID and alice's body under bot1's
		List<class_2703.class_2705> entries = sent("alice").stream().filter(packet -> packet instanceof class_2703).map(packet -> ((ClientboundPlayerInfoPacketAccessor) packet).getEntries$TISCM()).reduce((first, second) -> second).orElseThrow();
		// The last player info packet alice received lists bot1's name with alice's UUID and
		// alice's name with bot1's UUID, the swap that PossessionClientUuidMapping performs.
		assertEquals(List.of("bot1 " + alice.method_5667(), "alice " + bot1.method_5667()), entries.stream().map(entry -> entry.method_11726().getName() + " " + entry.method_11726().getId()).toList());

		run("tick");
		assertEquals("You have left bot1 and are back in your own player.", answer("alice", "/possession detach"));
		// Detaching hands alice's own listener back her client connection.
		assertSame(client("alice"), ((ServerPlayNetworkHandlerAccessor) alice.field_13987).getConnection$TISCM());
		run("tick");
		// After another tick the same client can attach again, this time to a different fake
		// player.
		assertTrue(answer("alice", "/possession attach bot2").startsWith("You are now controlling bot2."));
	}

	@Test
	void cameraIsSentAgainOnceItsEntityIsPaired() {
		run("join alice", "spawn bot1", "spawn bot2", "op alice");
		// bot1's camera is set to bot2 before the attach, so the client switches to a player whose
		// camera is another entity.
		player("bot1").method_14224(player("bot2"));
		run("chat alice /possession attach bot1");
		List<class_2596<?>> sent = sent("alice");
		// Index of the last AddPlayer packet for bot2's entity id among everything alice's client
		// received.
		int paired = sent.indexOf(sent.stream().filter(packet -> Main.describe(packet).startsWith("AddPlayer[entityId=" + player("bot2").method_5628() + ",")).reduce((first, second) -> second).orElseThrow());
		// Two packets after bot2 is paired, the camera packet for bot2 must arrive, resent by
		// ServerPlayerMixin once the camera entity is known to the client.
		assertEquals(new class_2734(player("bot2")), sent.get(paired + 2));
	}

	@Test
	void suggestsFakePlayerNames() {
		run("join alice", "join bob", "spawn bot1", "spawn bot2", "op alice", "suggest alice /possession attach b");
		// The last packet is the suggestion reply for request 1 and lists only bot1 and bot2, so
		// the real player bob is left out although his name also starts with b.
		assertEquals(new class_2639(1, List.of("bot1", "bot2")), sent("alice").get(sent("alice").size() - 1));
	}

	@Test
	void movementIsDroppedUntilTheClientHasCaughtUp() {
		attachAliceToBot1();
		// The first movement after the attach is dropped, leaving bot1 at x 2 with the switch
		// still pending; the next movement is applied, and the switch is then no longer pending.
		run("move alice 5 64 5");
		assertEquals(2.0D, player("bot1").method_23317());
		assertTrue(manager.isClientSwitchPending(player("bot1").field_13987));
		run("move alice 6 64 6");
		assertEquals(6.0D, player("bot1").method_23317());
		assertFalse(manager.isClientSwitchPending(player("bot1").field_13987));
	}

	@Test
	void onlyThePongOfTheCurrentSwitchEndsIt() {
		run("join alice");
		PossessionConnectionState state = ((ServerGamePacketListenerImplWithPossession) player("alice").field_13987).getPossessionState$TISCM();
		// Two switches in a row on alice's own listener; a pong with the older sequence number 1
		// leaves the switch pending, and only 2 ends it.
		state.beginClientSwitch(player("alice"));
		state.beginClientSwitch(player("alice"));
		client("alice").receive(new class_6374(1));
		run("tick");
		assertTrue(state.isClientSwitchPending());
		client("alice").receive(new class_6374(2));
		run("tick");
		assertFalse(state.isClientSwitchPending());
	}

	@Test
	void rejectionsAnswerInOrder() throws Exception {
		attachAliceToBot1();
		// bob alone is opped with level 2, so bot4 outranks him at the check below while the other
		// opped players do not.
		run("join bob", "join carol", "join dave", "spawn bot3", "spawn bot4", "op bob 2", "op carol", "op dave", "op bot1", "op bot2", "op bot4", "tick");
		// A name matching no player and a real player's name get the same reply.
		assertEquals("The target must be a fake player.", answer("bob", "/possession attach nobody"));
		assertEquals("The target must be a fake player.", answer("bob", "/possession attach carol"));
		assertEquals("bot1 is already controlled by a client.", answer("bob", "/possession attach bot1"));
		assertEquals("You are already attached; use /possession detach [click: suggest /possession detach] first.", answer("alice", "/possession attach nobody"));
		assertEquals("You are not attached to a fake player.", answer("bob", "/possession detach"));
		assertEquals("The target has higher permissions than you.", answer("bob", "/possession attach bot4"));
		// Both chats run in one step, so carol's attach to bot3 arrives while bob's attach to it
		// is still in progress.
		run("chat bob /possession attach bot3; chat carol /possession attach bot3");
		assertEquals("An attachment involving one of these players is already in progress.", lastChat("carol"));
		run("kill dave");
		assertEquals("Both players must be alive.", answer("dave", "/possession attach bot2"));
		run("ride carol");
		assertEquals("Dismount the vehicle you are driving first.", answer("carol", "/possession attach bot2"));
		// bob detaches and at once tries to attach again, while the switch from the detach is
		// still pending.
		run("chat bob /possession detach");
		assertEquals("Wait until your client has finished switching players.", answer("bob", "/possession attach bot3"));
		// Only a real player's client can cause these two, so they are run as the fake players themselves
		assertEquals("A fake player cannot attach to another player.", error(player("bot2"), "possession attach nobody"));
		assertEquals("You are not attached to a fake player.", error(player("bot1"), "possession detach"));
	}

	/**
	 * Runs the command through the dispatcher directly as the player's own source, skipping chat;
	 * returns null on success and the exception message when the command throws
	 * CommandSyntaxException.
	 */
	private String error(class_3222 player, String command) {
		try {
			server.method_3734().method_9235().execute(command, player.method_5671());
			return null;
		} catch (CommandSyntaxException e) {
			return e.getMessage();
		}
	}
}
