/*
 * Exposes the PossessionConnectionState of a game listener; PossessionInboundFilter casts
 * listeners to this type to read it.
 */
package pridetix.commands.possession.interfaces;

import pridetix.commands.possession.connection.PossessionConnectionState;

public interface ServerGamePacketListenerImplWithPossession {
	PossessionConnectionState getPossessionState$TISCM();
}
