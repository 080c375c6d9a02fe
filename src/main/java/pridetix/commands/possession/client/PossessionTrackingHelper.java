/*
 * Detaches a server player from, or reattaches it to, the chunk map of its current world, so the
 * client receives chunks and entities anew. Removal is split in two: every entity tracker drops
 * the player, and a separate call updates chunk status. Adding first sets chunk status to true,
 * then calls method_18713 on the same chunk map.
 */
package pridetix.commands.possession.client;

import pridetix.mixins.command.possession.tracking.ChunkMapAccessor;
import pridetix.mixins.command.possession.tracking.TrackedEntityAccessor;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3898;

public class PossessionTrackingHelper
{
	public static void removePlayerFromEntityTracking(class_3222 player)
	{
		class_3218 world = player.method_14220();
		ChunkMapAccessor chunkMapAccessor = (ChunkMapAccessor) world.method_14178().field_17254;
		
		// Values come back untyped, and each one is cast to TrackedEntityAccessor before its
		// remove call.
		for (Object entityTracker : chunkMapAccessor.getEntityTrackers$TISCM().values())
		{
			((TrackedEntityAccessor) entityTracker).invokeRemovePlayer$TISCM(player);
		}
	}
	
	public static void removePlayerFromChunkTracking(class_3222 player)
	{
		((ChunkMapAccessor) player.method_14220().method_14178().field_17254).invokeUpdatePlayerStatus$TISCM(player, false);
	}
	
	public static void addPlayerToChunkAndEntityTracking(class_3222 player)
	{
		class_3898 chunkMap = player.method_14220().method_14178().field_17254;
		((ChunkMapAccessor) chunkMap).invokeUpdatePlayerStatus$TISCM(player, true);
		chunkMap.method_18713(player);
	}
}
