package pridetix.commands.possession;

import java.util.List;

import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2635;
import net.minecraft.class_3222;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/** Drives a fresh stand-in server through its console, as a user would. */
abstract class PossessionTestBase {
	final Main console = new Main();
	final MinecraftServer server = console.server;
	final PossessionManager manager = PossessionManager.getInstance();

	void run(String... lines) {
		for (String line : lines) {
			console.run(line);
		}
	}

	/** alice, an operator, has just attached to bot1; her client answers the switch on the next tick. bot2 is free. */
	void attachAliceToBot1() {
		run("join alice", "spawn bot1", "spawn bot2", "op alice", "chat alice /possession attach bot1");
	}

	String answer(String client, String command) {
		run("chat " + client + " " + command);
		return lastChat(client);
	}

	class_3222 player(String name) {
		return server.method_3760().method_14566(name);
	}

	class_2535 client(String name) {
		return console.clients.get(name);
	}

	List<class_2596<?>> sent(String name) {
		return client(name).sent;
	}

	List<String> chats(String name) {
		return sent(name).stream().filter(packet -> packet instanceof class_2635).map(packet -> Main.render(((class_2635) packet).method_11388())).toList();
	}

	String lastChat(String name) {
		List<String> chats = chats(name);
		return chats.isEmpty() ? null : chats.get(chats.size() - 1);
	}
}
