/*
 * Holds the per-listener flags for a client switch. beginClientSwitch marks the switch pending,
 * counts it and records the text-filter account. finishClientSwitch clears the pending flag and
 * drops that account when the listener has no session. Fields are volatile so other threads see
 * the latest values.
 */
package pridetix.commands.possession.connection;

import pridetix.commands.possession.PossessionManager;

import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class PossessionConnectionState {
	private volatile boolean clientSwitchPending;
	private volatile int clientSwitchSeq;
	private volatile class_3222 textFilterAccount;

	public void beginClientSwitch(class_3222 account) {
		this.clientSwitchPending = true;
		// Bumped on every begin, even when a switch is already pending, so readers can tell one
		// switch from the next.
		this.clientSwitchSeq++;
		this.textFilterAccount = account;
	}

	public void finishClientSwitch(class_3244 listener) {
		// A finish with no pending begin does nothing, and a second finish has no further effect.
		if (!this.clientSwitchPending) {
			return;
		}
		// Listeners without a possession session no longer keep the text-filter account
		if (PossessionManager.getInstance().findSessionByGameListener(listener) == null) {
			this.textFilterAccount = null;
		}
		this.clientSwitchPending = false;
	}

	public boolean isClientSwitchPending() {
		return this.clientSwitchPending;
	}

	public int getClientSwitchSequence() {
		return this.clientSwitchSeq;
	}

	public class_3222 getTextFilterAccount() {
		return textFilterAccount;
	}
}
