/*
 * Sends the per-player data a client needs after switching to another player: recipe book,
 * advancements, entity data and attributes, active effects, item cooldowns and boss bars. Several
 * methods take the previous player as well, so that data owned only by that player is cleared on
 * the client instead of lingering. It also resets the connection's movement and vehicle counters.
 * PossessionClientInitializer calls the reset first, and calls the state and boss bar methods only
 * after world setup has been sent.
 */
package pridetix.commands.possession.client;

import pridetix.commands.possession.interfaces.PlayerAdvancementsWithFullResync;
import pridetix.commands.possession.packet.SetEntityDataPacketRewriter;
import pridetix.mixins.command.possession.connection.ServerGamePacketListenerImplAccessor;
import pridetix.mixins.command.possession.initialization.CooldownInstanceAccessor;
import pridetix.mixins.command.possession.initialization.EndDragonFightAccessor;
import pridetix.mixins.command.possession.initialization.ItemCooldownsAccessor;
import pridetix.mixins.command.possession.initialization.RecipeBookAccessor;
import pridetix.mixins.command.raid.RaidAccessor;
import pridetix.mixins.command.raid.RaidManagerAccessor;
import pridetix.utils.PlayerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2629;
import net.minecraft.class_2656;
import net.minecraft.class_2696;
import net.minecraft.class_2713;
import net.minecraft.class_2748;
import net.minecraft.class_2749;
import net.minecraft.class_2781;
import net.minecraft.class_2881;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_3765;
import net.minecraft.server.MinecraftServer;

public class PossessionSyncHelper
{
	/**
	 * Every packet goes to player's own connection. previousPlayer is used only to choose the
	 * recipes to remove.
	 */
	public static void sendControlledPlayerState(class_3222 player, class_3222 previousPlayer)
	{
		class_3324 playerManager = PlayerUtils.getServerFromPlayer(player).method_3760();
		
		player.field_13987.method_14364(new class_2696(player.method_31549()));
		
		playerManager.method_14576(player);
		
		player.method_14248().method_14914();
		// The remove packet lists every recipe the previous player had, including ones both
		// players share. The full update on the next line then re-adds what the new player really
		// knows, so nothing is left out.
		removePreviousRecipes(player, previousPlayer);
		player.method_14253().method_14904(player); // Final update (sending the actual unlock/highlight state)
		((PlayerAdvancementsWithFullResync) player.method_14236()).syncVisibleAdvancements$TISCM(player);
		playerManager.method_14594(player);
		
		player.field_13987.method_14364(new class_2749(player.method_6032(), player.method_7344().method_7586(), player.method_7344().method_7589()));
		player.field_13987.method_14364(new class_2748(player.field_7510, player.field_7495, player.field_7520));
		
		sendEntityState(player);
		
		sendRemainingItemCooldowns(player);
	}
	
	/**
	 * Send the current properties of the player entity
	 */
	private static void sendEntityState(class_3222 player)
	{
		// All three packets carry the player's own id from method_5628, so the client applies them
		// to its own entity.
		player.field_13987.method_14364(SetEntityDataPacketRewriter.createPacket(player.method_5628(), player.method_5841().method_12793()));
		player.field_13987.method_14364(new class_2781(player.method_5628(), player.method_6127().method_26851()));
		PlayerUtils.sendActiveEffects(player, player);
	}
	
	/**
	 * Collects every recipe the previous player knew or had highlighted into one HashSet, so a
	 * recipe in both lists appears once. A single packet is sent even when the set is empty. The
	 * last argument takes the new player's book settings, not the previous player's.
	 */
	private static void removePreviousRecipes(class_3222 newPlayer, class_3222 previousPlayer)
	{
		RecipeBookAccessor previousPlayerRecipeBook = (RecipeBookAccessor) previousPlayer.method_14253();
		Set<class_2960> recipesToRemove = new HashSet<>(previousPlayerRecipeBook.getKnown$TISCM());
		recipesToRemove.addAll(previousPlayerRecipeBook.getHighlight$TISCM());
		newPlayer.field_13987.method_14364(new class_2713(
				class_2713.class_2714.field_12417,
				recipesToRemove, Collections.emptySet(),
				newPlayer.method_14253().method_30173()
		));
	}
	
	/**
	 * The remaining time is the cooldown's end tick minus the manager's current tick count. For
	 * example, an end of 120 with a count of 100 sends 20 ticks. Entries at 0 or below have
	 * expired, and are skipped.
	 */
	private static void sendRemainingItemCooldowns(class_3222 newPlayer)
	{
		ItemCooldownsAccessor itemCooldownManager = (ItemCooldownsAccessor) newPlayer.method_7357();
		
		itemCooldownManager.getCooldowns$TISCM().forEach((item, cooldownInstance) ->
		{
			int cooldownTicks = ((CooldownInstanceAccessor) cooldownInstance).getEndTime$TISCM() - itemCooldownManager.getTickCount$TISCM();
			if (cooldownTicks > 0)
			{
				newPlayer.field_13987.method_14364(new class_2656(item, cooldownTicks));
			}
		});
	}
	
	/**
	 * Clears the awaited teleport position and zeroes the floating and above-ground counters for
	 * both player and vehicle. Checks then start counting from the new player instead of carrying
	 * over ticks gathered before the switch.
	 */
	public static void resetPlayerMovementAndContainerChecks(class_3244 networkHandler)
	{
		ServerGamePacketListenerImplAccessor networkHandlerAccessor = (ServerGamePacketListenerImplAccessor) networkHandler;
		
		// Handle teleport packets
		networkHandlerAccessor.setAwaitingPositionFromClient$TISCM(null);
		
		// Handle movement packets
		networkHandlerAccessor.setClientIsFloating$TISCM(false); // Prevent self hover kick
		networkHandlerAccessor.setAboveGroundTickCount$TISCM(0); // Prevent self hover kick
		networkHandlerAccessor.setClientVehicleIsFloating$TISCM(false); // Prevent self hover kick (vehicle)
		networkHandlerAccessor.setAboveGroundVehicleTickCount$TISCM(0); // Prevent self hover kick (vehicle)
		networkHandlerAccessor.setLastVehicle$TISCM(null);
		
		networkHandler.method_14372();
	}
	
	// Add the visible boss bars the controlled player belongs to, remove those only the previous player belongs to
	public static void sendBossEvents(class_3222 player, class_3222 previousPlayer)
	{
		MinecraftServer minecraftServer = PlayerUtils.getServerFromPlayer(player);
		// The server's custom events are copied into a new ArrayList, so the dragon and raid
		// events added below never alter the collection returned by method_3837().method_12969().
		List<class_3213> events = new ArrayList<>(minecraftServer.method_3837().method_12969());
		
		for (class_3218 world : minecraftServer.method_3738())
		{
			class_2881 fight = world.method_29198();
			// Worlds without a dragon fight return null, and add no event.
			if (fight != null)
			{
				events.add(((EndDragonFightAccessor) fight).getDragonEvent$TISCM());
			}
			
			for (class_3765 raid : ((RaidManagerAccessor) world.method_19495()).getRaids().values())
			{
				events.add(((RaidAccessor) raid).getRaidEvent$TISCM());
			}
		}
		
		for (class_3213 event : events)
		{
			if (!event.method_14093())
			{
				continue;
			}
			
			// Membership of the controlled player is checked first. An event both players share is
			// sent as added, and only events holding just the previous player are removed by their
			// method_5407 id.
			if (event.method_14092().contains(player))
			{
				player.field_13987.method_14364(class_2629.method_34089(event));
			}
			else if (event.method_14092().contains(previousPlayer))
			{
				player.field_13987.method_14364(class_2629.method_34090(event.method_5407()));
			}
		}
	}
}
