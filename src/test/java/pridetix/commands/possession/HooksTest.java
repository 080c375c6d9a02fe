/*
 * Checks how a possession session changes vanilla and Carpet behaviour: Carpet's path particles,
 * fall damage from server-side movement, which players use fake player movement, and the
 * PossessionAccess helpers that map a controlled fake player back to its account, its command
 * source and its client listener. Each test first attaches alice to bot1, then compares the
 * players inside the session with bob, who is outside it.
 */
package pridetix.commands.possession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import carpet.logging.logHelpers.PathfindingVisualizer;

import net.minecraft.class_2168;
import net.minecraft.class_2675;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class HooksTest extends PossessionTestBase {
	@Test
	void pathParticlesOfTheOriginalPlayerReachItsClientThroughTheControlledBody() {
		// The subscriber list is static, so it is cleared first to keep subscribers from earlier
		// tests from adding packets.
		PathfindingVisualizer.subscribers.clear();
		attachAliceToBot1();
		run("join bob", "log alice", "log bob", "path bot2 1 2 3");
		// alice's subscription reaches her client through bot1's listener, which now carries it,
		// so she gets the same two particle packets as bob.
		assertEquals(2, sent("alice").stream().filter(packet -> packet instanceof class_2675).count());
		assertEquals(2, sent("bob").stream().filter(packet -> packet instanceof class_2675).count());
		// The controlled body itself gets none
		PathfindingVisualizer.subscribers.clear();
		// Logging as bot1 adds nothing to alice's client: her count stays at 2.
		run("log bot1", "path bot2 1 2 3");
		assertEquals(2, sent("alice").stream().filter(packet -> packet instanceof class_2675).count());
	}

	@Test
	void onlyTheDetachedOriginalPlayerTakesFallDamageFromServerMovement() {
		attachAliceToBot1();
		run("join bob", "fall alice 10", "fall bob 10");
		// A 10-block fall costs alice 7 health, from 20 to 13, while the same fall leaves bob at
		// 20.
		assertEquals(13.0F, player("alice").method_6032());
		assertEquals(20.0F, player("bob").method_6032());
	}

	@Test
	void fakePlayerMovementFollowsTheSession() throws ClassNotFoundException {
		// The MixinSquared mixins load with their targets
		Class.forName("net.minecraft.class_2669", true, getClass().getClassLoader());
		attachAliceToBot1();
		run("join bob");
		// alice, the detached original player, and bot2, a fake player no client drives, use fake
		// player movement; bot1, driven by alice's client, and bob do not.
		assertTrue(manager.usesFakePlayerMovement(player("alice"), false));
		assertFalse(manager.usesFakePlayerMovement(player("bot1"), true));
		assertTrue(manager.usesFakePlayerMovement(player("bot2"), true));
		assertFalse(manager.usesFakePlayerMovement(player("bob"), false));
	}

	@Test
	void accessHelpersMapTheSessionsPlayers() {
		attachAliceToBot1();
		run("join bob");
		class_3222 alice = player("alice");
		class_3222 bot1 = player("bot1");
		class_3222 bob = player("bob");
		assertSame(alice, PossessionAccess.getAccountPlayer(bot1));
		assertSame(bob, PossessionAccess.getAccountPlayer(bob));
		class_2168 botSource = bot1.method_5671();
		class_2168 accountSource = PossessionAccess.getAccountCommandSource(botSource);
		assertSame(alice, accountSource.method_9228());
		// Only the entity is swapped; the other value of the bot's source stays the same object.
		assertSame(botSource.method_9222(), accountSource.method_9222());
		class_2168 bobSource = bob.method_5671();
		assertSame(bobSource, PossessionAccess.getAccountCommandSource(bobSource));
		// alice's detached listener maps to bot1's listener, which carries her client.
		assertSame(bot1.field_13987, PossessionAccess.getClientListener(alice.field_13987));
		assertSame(bob.field_13987, PossessionAccess.getClientListener(bob.field_13987));
		assertTrue(PossessionAccess.isClientControlledFakePlayer(bot1));
		assertFalse(PossessionAccess.isClientControlledFakePlayer(alice));
		assertTrue(PossessionAccess.isClientSwitchPending(bot1.field_13987));
		run("tick", "chat alice /possession detach");
		// Detached, but the client has not caught up yet
		assertTrue(PossessionAccess.isInPossessionSessionOrSwitching(alice));
		// Right after the detach, bot1 already maps back to itself, while alice counts as
		// switching until two more ticks pass.
		assertSame(bot1, PossessionAccess.getAccountPlayer(bot1));
		run("tick", "tick");
		assertFalse(PossessionAccess.isInPossessionSessionOrSwitching(alice));
	}
}
