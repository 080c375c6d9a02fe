/*
 * Registers the /possession command, gated by the commandPossession setting, with an attach
 * subcommand taking a fake player's name and a detach subcommand. Each executor is routed through
 * runOnServerThread, validates the caller's state against PossessionManager, then asks the manager
 * to schedule the change rather than applying it directly. Failures surface as
 * CommandSyntaxException carrying translated keys under "error.".
 */
package pridetix.commands.possession;

import carpet.patches.EntityPlayerMPFake;

import pridetix.PrideTixSettings;
import pridetix.commands.AbstractCommand;
import pridetix.commands.CommandTreeContext;
import pridetix.utils.Messenger;
import pridetix.utils.command.CommandNodeUtils;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2554;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class PossessionCommand extends AbstractCommand {
	private static final String NAME = "possession";
	private static final PossessionCommand INSTANCE = new PossessionCommand();

	private PossessionCommand() {
		super(NAME);
	}

	public static PossessionCommand getInstance() {
		return INSTANCE;
	}

	@Override
	public void registerCommand(CommandTreeContext.Register context) {
		context.dispatcher.register(class_2170.method_9247(NAME)
			.requires(CommandNodeUtils.commandPermission(() -> PrideTixSettings.commandPossession))
			.then(class_2170.method_9247("attach")
				.then(class_2170.method_9244("player", StringArgumentType.word())
					.suggests((ctx, builder) -> class_2172.method_9264(getFakePlayerNames(ctx.getSource().method_9211()), builder))
					.executes(this::attach)
				)
			)
			.then(class_2170.method_9247("detach")
				.executes(this::detach)
			)
		);
	}

	private static Stream<String> getFakePlayerNames(MinecraftServer server) {
		return server.method_3760().method_14571().stream().
			filter(player -> player instanceof EntityPlayerMPFake).
			map(player -> player.method_7334().getName());
	}

	public int attach(CommandContext<class_2168> context) throws CommandSyntaxException {
		return runOnServerThread(context, "attach command", this::requestAttachment);
	}

	private int detach(CommandContext<class_2168> context) throws CommandSyntaxException {
		return runOnServerThread(context, "detach command", this::requestDetach);
	}

	// Runs the command directly on the server thread, otherwise hands it to the server and waits for the result
	private static int runOnServerThread(CommandContext<class_2168> context, String operation, Command<class_2168> command) throws CommandSyntaxException {
		MinecraftServer server = context.getSource().method_9211();
		if (server.method_18854()) {
			return command.run(context);
		}
		PossessionManager.warnOffThreadRequest(operation, context.getSource().method_9214());
		try {
			// supplyAsync with the server as executor queues the command onto it, and join blocks
			// the calling thread until it finishes. A checked exception cannot escape the
			// Supplier, so it is wrapped here and unwrapped below so that callers still receive
			// the original CommandSyntaxException; any other failure is rethrown unchanged.
			return CompletableFuture.supplyAsync(() -> {
				try {
					return command.run(context);
				} catch (CommandSyntaxException exception) {
					throw new CompletionException(exception);
				}
			}, server).join();
		} catch (CompletionException e) {
			if (e.getCause() instanceof CommandSyntaxException) {
				throw (CommandSyntaxException)e.getCause();
			}
			throw e;
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: caller not fake, caller not
	 * already in a session, target is fake, neither player reserved, manager state check, no
	 * pending client switch. Only then is the attachment scheduled.
	 */
	private int requestAttachment(CommandContext<class_2168> context) throws CommandSyntaxException {
		PossessionManager manager = PossessionManager.getInstance();
		class_3222 originalPlayer = context.getSource().method_9207();
		// If the name lookup returns null, the instanceof test below fails, so an unknown name is
		// reported as target_must_be_fake.
		class_3222 fakePlayer = context.getSource().method_9211().method_3760().method_14566(StringArgumentType.getString(context, "player"));
		if (originalPlayer instanceof EntityPlayerMPFake) {
			throw commandError("fake_player_cannot_attach");
		} else if (manager.findSessionByPlayer(originalPlayer) != null) {
			throw commandError("detach_before_attaching", detachCommandText());
		} else if (!(fakePlayer instanceof EntityPlayerMPFake)) {
			throw commandError("target_must_be_fake");
		} else if (manager.isPlayerReservedForAttachment(originalPlayer) || manager.isPlayerReservedForAttachment(fakePlayer)) {
			throw commandError("operation_in_progress");
		}
		// States not listed in this switch fall through to the pending-switch check and
		// scheduling.
		switch (manager.checkAttachmentState(originalPlayer, fakePlayer)) {
			case FAKE_PLAYER_ATTACHED -> throw commandError("target_already_attached", fakePlayer.method_7334().getName());
			case PLAYER_NOT_ALIVE -> throw commandError("players_must_be_alive");
			case FAKE_PLAYER_HAS_HIGHER_PERMISSIONS -> throw commandError("higher_target_permissions");
			case DRIVING_VEHICLE -> throw commandError("dismount_before_attaching");
		}
		if (manager.isClientSwitchPending(originalPlayer.field_13987)) {
			throw commandError("wait_for_switch");
		}
		// The callback messages the caller only for ATTACHED or CANCELLED results; any other
		// result produces no message.
		manager.scheduleAttachment(originalPlayer, fakePlayer, result -> {
			switch (result) {
				case ATTACHED -> Messenger.tell(originalPlayer,
					tr("attached", fakePlayer.method_7334().getName(), detachCommandText()));
				case CANCELLED -> Messenger.tell(originalPlayer,
					tr("attachment_cancelled", fakePlayer.method_7334().getName()));
			}
		});
		// Returns 1 as soon as the attachment is scheduled, before its outcome is known.
		return 1;
	}

	private int requestDetach(CommandContext<class_2168> context) throws CommandSyntaxException {
		PossessionManager manager = PossessionManager.getInstance();
		class_3222 originalPlayer = context.getSource().method_9207();
		PossessionSession session = manager.findSessionByPlayer(originalPlayer);
		// A session containing the caller is not enough: the caller must be its original player,
		// so a player found only on the other side of a session gets not_attached.
		if (session == null || session.getOriginalPlayer() != originalPlayer) {
			throw commandError("not_attached");
		}
		manager.scheduleDetachForPlayer(originalPlayer);
		return 1;
	}

	/**
	 * Builds grey text that, when clicked, places "/possession detach" in the chat box without
	 * running it.
	 */
	private static class_2554 detachCommandText() {
		String command = "/" + NAME + " detach";
		return Messenger.click(Messenger.s(command, class_124.field_1080),
			Messenger.ClickEvents.suggestCommand(command));
	}

	/**
	 * Prefixes the key with "error." and wraps the translated text in a new CommandSyntaxException
	 * for the caller to throw.
	 */
	private CommandSyntaxException commandError(String key, Object... args) {
		return new SimpleCommandExceptionType(tr("error." + key, args)).create();
	}
}
