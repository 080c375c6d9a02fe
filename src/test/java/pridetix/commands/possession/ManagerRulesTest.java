/*
 * Checks rules the possession manager keeps for queued requests. Repeated detach and removal
 * requests for one session yield one detach message and one removal callback. A queued attachment
 * is checked again when the manager ticks. A request made on another thread waits for the server
 * thread.
 */
package pridetix.commands.possession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2585;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ManagerRulesTest extends PossessionTestBase {
	@Test
	void repeatedRequestsQueueOneDetachAndOneRemovalPerSession() {
		attachAliceToBot1();
		// This tick lets alice's client answer the switch, so the requests below meet a settled
		// session.
		run("tick");
		int[] removals = {0};
		manager.scheduleDetachForPlayer(player("alice"));
		manager.scheduleDetachForPlayer(player("bot1"));
		manager.scheduleFakePlayerRemovalAfterDetach(player("bot1"), () -> removals[0]++);
		manager.scheduleFakePlayerRemovalAfterDetach(player("bot1"), () -> removals[0]++);
		run("tick", "tick");
		assertEquals(1, chats("alice").stream().filter(chat -> chat.startsWith("You have left bot1")).count());
		assertEquals(1, removals[0]);
	}

	@Test
	void queuedAttachmentIsCheckedAgainWhenItRuns() {
		run("join alice", "spawn bot1", "op alice");
		class_3222 alice = player("alice");
		List<PossessionManager.AttachmentRequestResult> results = new ArrayList<>();
		manager.scheduleAttachment(alice, player("bot1"), results::add);
		// The client leaves between scheduling and the tick, so the recheck fails: the callback
		// gets CANCELLED, and no session or reservation is left.
		client("alice").method_10747(new class_2585("Disconnected"));
		manager.tick(server);
		assertEquals(List.of(PossessionManager.AttachmentRequestResult.CANCELLED), results);
		assertNull(manager.findSessionByPlayer(alice));
		assertFalse(manager.isPlayerReservedForAttachment(alice));
	}

	@Test
	void requestsFromAnotherThreadRunOnTheServerThread() throws Exception {
		attachAliceToBot1();
		run("tick", "join bob", "op bob");
		Thread other = new Thread(() -> manager.scheduleDetachForPlayer(player("alice")));
		other.start();
		other.join();
		// Not yet detached: the other thread only queued the request, and the two ticks below
		// carry it out.
		assertNotNull(manager.findSessionByPlayer(player("alice")));
		run("tick", "tick");
		assertNull(manager.findSessionByPlayer(player("alice")));
		// A command run off the server thread waits for it and still gets its own error
		CompletableFuture<Integer> command = CompletableFuture.supplyAsync(() -> {
			try {
				return server.method_3734().method_9235().execute("possession detach", player("bob").method_5671());
			} catch (CommandSyntaxException e) {
				// The checked exception is wrapped so the supplier can throw it; join wraps it
				// again, which is why the assertion reads getCause().
				throw new IllegalStateException(e.getMessage());
			}
		});
		// The command waits on the server thread, so queued tasks are run here by hand until it
		// completes.
		while (!command.isDone()) {
			server.runTasks();
		}
		assertEquals("You are not attached to a fake player.", assertThrows(Exception.class, command::join).getCause().getMessage());
	}
}
