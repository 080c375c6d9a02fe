/*
 * Checks that the mod's listener is in place and that the possession command follows the
 * commandPossession Carpet rule. Under "ops" the command is hidden from non-operators, and once
 * set to true anyone can use it. An invalid value is rejected and leaves the rule unchanged. The
 * rule is a static field, so the after-each hook restores "ops" for the next test.
 */
package pridetix.commands.possession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import pridetix.PrideTixSettings;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;

import org.junit.jupiter.api.AfterEach;

import org.junit.jupiter.api.Test;

class StartTest extends PossessionTestBase {
	@Test
	void modIsLoadedAndPossessionAnswersOperators() {
		run("join alice");
		assertInstanceOf(ServerGamePacketListenerImplWithPossession.class, player("alice").field_13987);
		// Without operator rights the command is left out of the tree, so it reads as unknown.
		assertEquals("Unknown or incomplete command", answer("alice", "/possession detach"));
		run("op alice");
		assertEquals("You are not attached to a fake player.", answer("alice", "/possession detach"));
	}

	@Test
	void operatorsSetTheCommandRuleThroughCarpet() {
		run("join alice", "join bob", "spawn bot1", "op alice", "chat alice /carpet commandPossession true", "chat bob /possession attach bot1");
		assertSame(player("bot1"), manager.findSessionByPlayer(player("bob")).getFakePlayer());
		assertEquals("maybe is not an option of commandPossession: true, false, ops", answer("alice", "/carpet commandPossession maybe"));
		assertEquals("true", PrideTixSettings.commandPossession);
	}

	@AfterEach
	void restoreRule() {
		PrideTixSettings.commandPossession = "ops";
	}
}
