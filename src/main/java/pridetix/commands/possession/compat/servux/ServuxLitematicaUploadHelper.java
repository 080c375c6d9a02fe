/*
 * Discards a Servux upload that a player left unfinished. The key map is read from
 * readingSessionKeys, a public static field set elsewhere, and the Servux session store is reached
 * by reflection.
 */
package pridetix.commands.possession.compat.servux;

import pridetix.PrideTixMod;
import pridetix.utils.ReflectionUtils;

import io.netty.buffer.ByteBuf;
import io.netty.util.ReferenceCounted;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import net.minecraft.class_3222;

public class ServuxLitematicaUploadHelper
{
	public static Map<?, ?> readingSessionKeys;
	
	/**
	 * Drops the player's unfinished Servux upload session and releases its received buffer.
	 */
	public static void discardIncompleteUpload(class_3222 player)
	{
		// While no key map has been set, the method does nothing.
		if (readingSessionKeys == null)
		{
			return;
		}
		// The key is removed in every case, and looked up by method_5667.
		Object presentSessionKey = readingSessionKeys.remove(player.method_5667());
		// With a concurrent key map, removing the key is enough
		if (presentSessionKey != null && !(readingSessionKeys instanceof ConcurrentMap))
		{
			// For a non-concurrent map, the session is removed from PacketSplitter's static
			// READING_SESSIONS, and its received buffer is released once.
			try
			{
				Class<?> splitterClass = Class.forName("fi.dy.masa.servux.network.PacketSplitter");
				Field readingSessionsField = splitterClass.getDeclaredField("READING_SESSIONS");
				readingSessionsField.setAccessible(true);
				Map<?, ?> readingSessions = (Map<?, ?>) readingSessionsField.get(null);
				Object session = readingSessions.remove(presentSessionKey);
				if (session != null)
				{
					// If getField finds no received value, no release happens.
					ReflectionUtils.getField(session, "received").map(ByteBuf.class::cast).ifPresent(ReferenceCounted::release);
				}
			}
			catch (ReflectiveOperationException e)
			{
				// Reflection failures are only logged, so the caller carries on with the switch.
				PrideTixMod.LOGGER.warn("Could not discard the interrupted Servux upload buffer", e);
			}
		}
	}
}
