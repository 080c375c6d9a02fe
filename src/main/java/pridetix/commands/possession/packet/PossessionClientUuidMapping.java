/*
 * Swaps the original player's and the fake player's UUIDs for the possessing client, so that the client sees
 * itself under its own account UUID. Every other UUID is left as it is.
 */
package pridetix.commands.possession.packet;

import java.util.UUID;

public class PossessionClientUuidMapping {
	private final UUID originalUuid;
	private final UUID fakeUuid;

	public PossessionClientUuidMapping(UUID originalUuid, UUID fakeUuid) {
		this.originalUuid = originalUuid;
		this.fakeUuid = fakeUuid;
	}

	public UUID toClientUuid(UUID uuid) {
		if (uuid.equals(this.originalUuid)) {
			return this.fakeUuid;
		}
		return uuid.equals(this.fakeUuid) ? this.originalUuid : uuid;
	}
}
