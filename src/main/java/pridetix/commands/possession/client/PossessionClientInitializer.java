/*
 * Rebuilds what a client sees after it switches to controlling another server player, so that
 * every packet reflects the controlled player. The public method first resets the connection's
 * movement checks. It then resends world setup, player info for both players, the controlled
 * player's state and its boss bars. Next it prepares and re-adds chunk and entity tracking. Last
 * it sends the position and rotation, then the remaining packets. The previous player is used only
 * to work out what the client must drop or must list next to the new player.
 */
package pridetix.commands.possession.client;

import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.commands.possession.interfaces.ServerPlayerWithPossessionTracking;
import pridetix.mixins.command.possession.initialization.PlayerListAccessor;

import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2632;
import net.minecraft.class_2678;
import net.minecraft.class_2703;
import net.minecraft.class_2724;
import net.minecraft.class_2743;
import net.minecraft.class_2790;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_4543;
import net.minecraft.class_5892;
import net.minecraft.class_6373;
import net.minecraft.class_6864;
import net.minecraft.class_6880;

public class PossessionClientInitializer
{
	/**
	 * Everything is sent on controlledPlayer's connection, taken from its field_13987.
	 * previousPlayer is never changed here; it only supplies differences such as recipes, boss
	 * bars and the second player info entry.
	 */
	public static void initializeClientForControlledPlayer(class_3222 controlledPlayer, class_3222 previousPlayer)
	{
		class_3244 clientNetworkHandler = controlledPlayer.field_13987;
		
		// Runs before anything else is sent, so movement counters left on this connection from the
		// previous player are cleared before a new position arrives.
		PossessionSyncHelper.resetPlayerMovementAndContainerChecks(clientNetworkHandler);
		
		sendWorldInitialization(controlledPlayer);
		
		// Player info entries for both the controlled and the previous player
		clientNetworkHandler.method_14364(new class_2703(
				class_2703.class_5893.field_29136,
				controlledPlayer, previousPlayer
		));
		
		PossessionSyncHelper.sendControlledPlayerState(controlledPlayer, previousPlayer);
		PossessionSyncHelper.sendBossEvents(controlledPlayer, previousPlayer);
		
		// The cast assumes every controlled player implements ServerPlayerWithPossessionTracking;
		// any other player type throws ClassCastException here.
		// Called before addPlayerToChunkAndEntityTracking below, so the player's tracking is
		// prepared before the player is added to the chunk map.
		((ServerPlayerWithPossessionTracking) controlledPlayer).prepareEntityTracking$TISCM();
		
		PossessionTrackingHelper.addPlayerToChunkAndEntityTracking(controlledPlayer);
		
		// Position and rotation are read from the controlled player itself, so the client is
		// placed where that player already stands rather than where the previous player was.
		clientNetworkHandler.method_14363(
				controlledPlayer.method_23317(),
				controlledPlayer.method_23318(),
				controlledPlayer.method_23321(),
				controlledPlayer.method_36454(),
				controlledPlayer.method_36455()
		);
		
		// Sent after the position, once tracking has been re-added and the world data is on the
		// client.
		clientNetworkHandler.method_14364(new class_2743(controlledPlayer));
		
		if (!controlledPlayer.method_5805())  // dead player: resend the death message
		{
			clientNetworkHandler.method_14364(new class_5892(
					controlledPlayer.method_6066(),
					controlledPlayer.method_6066().method_5548()
			));
		}
		
		// The client answers this ping only after it has handled everything above, and its pong ends the switch
		clientNetworkHandler.method_14364(new class_6373(
				((ServerGamePacketListenerImplWithPossession) clientNetworkHandler).getPossessionState$TISCM().getClientSwitchSequence()
		));
	}
	
	/**
	 * Sends world setup to one player. It gathers the world, game rules, game modes, seed and
	 * dimension once, so that the two world packets below are built from identical values.
	 */
	private static void sendWorldInitialization(class_3222 player)
	{
		class_3324 playerList = player.field_13995.method_3760();
		class_3218 serverWorld = player.method_14220();
		class_1928 gameRules = serverWorld.method_8450();
		class_1934 playerGameMode = player.field_13974.method_14257();
		// The raw world seed is not sent. It goes through class_4543.method_27984 first, and that
		// one derived value is passed to both packets.
		long seed = class_4543.method_27984(serverWorld.method_8412());
		class_1934 previousGameMode = player.field_13974.method_30119();
		class_6880<class_2874> dimensionType = serverWorld.method_40134();
		player.field_13987.method_14364(new class_2678(
				player.method_5628(),
				serverWorld.method_8401().method_152(),
				playerGameMode,
				previousGameMode,
				player.field_13995.method_29435(),
				player.field_13995.method_30611(),
				dimensionType,
				serverWorld.method_27983(),
				seed,
				playerList.method_14592(),
				playerList.method_14568(),
				playerList.method_38651(),
				gameRules.method_8355(class_1928.field_19401),
				!gameRules.method_8355(class_1928.field_20638),
				serverWorld.method_27982(),
				serverWorld.method_28125()
		));
		// Repeats the dimension, seed, game modes and world flags from the previous packet, ending
		// with a constant false.
		player.field_13987.method_14364(new class_2724(
				dimensionType,
				serverWorld.method_27983(),
				seed,
				playerGameMode,
				previousGameMode,
				serverWorld.method_27982(),
				serverWorld.method_28125(),
				false
		));
		// Tags
		player.field_13987.method_14364(new class_2790(
				class_6864.method_40105(player.field_13995.method_30611())
		));
		// Difficulty
		player.field_13987.method_14364(new class_2632(
				serverWorld.method_8401().method_207(),
				serverWorld.method_8401().method_197()
		));
		playerList.method_14606(player, serverWorld); // vanilla: world border, time, weather
		((PlayerListAccessor) playerList).invokeUpdateEntireScoreboard$TISCM(serverWorld.method_14170(), player);
	}
}
