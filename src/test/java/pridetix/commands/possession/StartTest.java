package pridetix.commands.possession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;

import org.junit.jupiter.api.Test;

class StartTest extends PossessionTestBase {
	@Test
	void modIsLoadedAndPossessionAnswersOperators() {
		run("join alice");
		assertInstanceOf(ServerGamePacketListenerImplWithPossession.class, player("alice").field_13987);
		assertEquals("Unknown or incomplete command", answer("alice", "/possession detach"));
		run("op alice");
		assertEquals("You are not attached to a fake player.", answer("alice", "/possession detach"));
	}
}
