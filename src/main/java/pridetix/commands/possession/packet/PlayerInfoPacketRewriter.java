/*
 * Rebuilds a player info packet entry by entry, keeping its action and each entry's other fields.
 * A profile whose UUID the session maps is replaced by a new profile carrying the mapped id, the
 * same name and the same properties. Entries whose UUID maps to itself keep their original profile
 * object.
 */
package pridetix.commands.possession.packet;

import pridetix.commands.possession.PossessionSession;
import pridetix.mixins.command.possession.connection.ClientboundPlayerInfoPacketAccessor;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_2703;
import net.minecraft.class_3222;

public class PlayerInfoPacketRewriter extends PossessionPacketRewriter<class_2703> {
	public PlayerInfoPacketRewriter() {
		super(class_2703.class);
	}

	@Override
	protected class_2703 rewrite(class_2703 packet, PossessionSession session) {
		ClientboundPlayerInfoPacketAccessor sourceAccessor = (ClientboundPlayerInfoPacketAccessor) packet;
		// Built from an empty player array, so its entry list starts empty and is filled below in
		// the source packet's order.
		class_2703 rewrittenPacket = new class_2703(sourceAccessor.getAction$TISCM(), new class_3222[0]);
		ClientboundPlayerInfoPacketAccessor rewrittenAccessor = (ClientboundPlayerInfoPacketAccessor) rewrittenPacket;
		sourceAccessor.getEntries$TISCM().forEach(entry -> {
			GameProfile profile = entry.method_11726();
			UUID clientUuid = session.getClientUuidMapping().toClientUuid(profile.getId());
			// The mapped UUID is compared with the original; a copy is made only when they differ,
			// so the source profile is never modified.
			if (!clientUuid.equals(profile.getId())) {
				GameProfile rewrittenProfile = new GameProfile(clientUuid, profile.getName());
				rewrittenProfile.getProperties().putAll(profile.getProperties());
				profile = rewrittenProfile;
			}
			// The entry's three other values are carried over as they are; only the profile may
			// differ.
			rewrittenAccessor.getEntries$TISCM().add(new class_2703.class_2705(
					profile, entry.method_11727(), entry.method_11725(), entry.method_11724()));
		});
		return rewrittenPacket;
	}
}
