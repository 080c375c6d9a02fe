/*
 * Outcome of PossessionManager.checkAttachmentState: OK, or the first check that failed.
 */
package pridetix.commands.possession;

public enum PossessionCheckResult {
	OK,
	FAKE_PLAYER_ATTACHED,
	PLAYER_NOT_ALIVE,
	DRIVING_VEHICLE,
	FAKE_PLAYER_HAS_HIGHER_PERMISSIONS
}
