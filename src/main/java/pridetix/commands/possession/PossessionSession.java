/*
 * Swaps player connections for one possession. Attaching gives the real client's listener to the
 * fake player, gives the original player a DetachedPlayerNetworkHandler, and points the listener's
 * field_14140 at the fake player. Detaching reverses these links and unregisters the session. Both
 * directions begin a client switch, end ongoing player actions, adjust tracking and remove the
 * client's player-list entries. The phase field lets PossessionManager queue at most one detach
 * and one fake-player removal per session.
 */
package pridetix.commands.possession;

import pridetix.commands.possession.client.PossessionClientInitializer;
import pridetix.commands.possession.client.PossessionTrackingHelper;
import pridetix.commands.possession.compat.servux.ServuxLitematicaUploadHelper;
import pridetix.commands.possession.connection.DetachedPlayerNetworkHandler;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.commands.possession.packet.PossessionClientUuidMapping;
import pridetix.commands.speedtest.SpeedTestCommand;

import net.minecraft.class_2561;
import net.minecraft.class_2703;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

// 一个活跃的凭依会话，负责替换玩家连接并清理客户端的玩家列表条目。
public class PossessionSession
{
    // 防止重复入队分离或假人移除。
    private enum Phase
    {
        /**
         * markDetachRequested moves from ACTIVE only. FAKE_PLAYER_REMOVAL_SCHEDULED can be entered
         * from either earlier phase.
         */
        ACTIVE,
        DETACH_REQUESTED,
        FAKE_PLAYER_REMOVAL_SCHEDULED
    }

    private final class_3222 originalPlayer;
    private final class_3222 fakePlayer;
    private final class_3244 clientListener;
    /**
     * Saved at construction, because attaching overwrites the fake player's field_13987 and
     * restorePlayerConnections needs the old listener back.
     */
    private final class_3244 fakePlayerListener;
    private final PossessionClientUuidMapping clientUuidMapping;
    private Phase phase = Phase.ACTIVE;
    /**
     * Records whether attaching changed field_6013, so detaching reverses only a change this
     * session made.
     */
    private boolean changedOriginalPlayerStepHeight;

    public PossessionSession(class_3222 originalPlayer, class_3222 fakePlayer)
    {
        this.originalPlayer = originalPlayer;
        this.fakePlayer = fakePlayer;
        this.clientListener = originalPlayer.field_13987;
        this.fakePlayerListener = fakePlayer.field_13987;
        this.clientUuidMapping = new PossessionClientUuidMapping(originalPlayer.method_5667(), fakePlayer.method_5667());
    }

    public class_3222 getOriginalPlayer()
    {
        return this.originalPlayer;
    }

    public class_3222 getFakePlayer()
    {
        return this.fakePlayer;
    }

    public class_3244 getClientListener()
    {
        return this.clientListener;
    }

    public PossessionClientUuidMapping getClientUuidMapping()
    {
        return this.clientUuidMapping;
    }

    private void beginClientSwitch()
    {
        ((ServerGamePacketListenerImplWithPossession) this.clientListener)
                .getPossessionState$TISCM().beginClientSwitch(this.originalPlayer);
        // Called before field_14140 is swapped, so it affects the original player on attach and
        // the fake player on detach.
        ServuxLitematicaUploadHelper.discardIncompleteUpload(this.clientListener.field_14140);
    }

    public void attachToFakePlayer()
    {
        PossessionManager manager = PossessionManager.getInstance();
        SpeedTestCommand.getInstance().abortTestFor(this.originalPlayer);
        this.beginClientSwitch();
        endPlayerActions(this.originalPlayer);
        endPlayerActions(this.fakePlayer);

        // Tracking is cleared before any connection is swapped, so the players are tracked afresh
        // against their new handlers.
        PossessionTrackingHelper.removePlayerFromEntityTracking(this.fakePlayer);
        PossessionTrackingHelper.removePlayerFromEntityTracking(this.originalPlayer);
        PossessionTrackingHelper.removePlayerFromChunkTracking(this.fakePlayer);
        this.removeClientPlayerListEntries();

        // Registered before the handlers are swapped. restorePlayerConnections unregisters only
        // after swapping them back.
        manager.registerSession(this);
        this.originalPlayer.field_13987 = new DetachedPlayerNetworkHandler(this);
        this.fakePlayer.field_13987 = this.clientListener;
        this.clientListener.field_14140 = this.fakePlayer;
        // Only an exact 1.0 becomes 0.6. For example, a player at 1.0 ends at 0.6 with the flag
        // true, while 0.6 or any other value is left unchanged with the flag false.
        this.changedOriginalPlayerStepHeight =
                this.replaceOriginalPlayerStepHeight(1.0F, 0.6F);
        PossessionClientInitializer.initializeClientForControlledPlayer(this.fakePlayer, this.originalPlayer);
    }

    public void detachAndResynchronizeOriginalPlayer()
    {
        this.beginClientSwitch();
        endPlayerActions(this.fakePlayer);
        // Unlike attaching, only the fake player's actions are ended and only the original
        // player's chunk tracking is cleared, before the client is reinitialised for the original
        // player.
        PossessionTrackingHelper.removePlayerFromChunkTracking(this.originalPlayer);
        this.removeClientPlayerListEntries();
        this.restorePlayerConnections();
        PossessionClientInitializer.initializeClientForControlledPlayer(this.originalPlayer, this.fakePlayer);
    }

    public void detachWithoutClientSync()
    {
        // With no client to reinitialise, the switch begun here is finished straight away at the
        // end of this method.
        this.beginClientSwitch();
        this.restorePlayerConnections();
        endPlayerActions(this.fakePlayer);
        ((ServerGamePacketListenerImplWithPossession) this.clientListener)
                .getPossessionState$TISCM().finishClientSwitch(this.clientListener);
    }

    private void restorePlayerConnections()
    {
        PossessionTrackingHelper.removePlayerFromEntityTracking(this.originalPlayer);
        PossessionTrackingHelper.removePlayerFromEntityTracking(this.fakePlayer);
        this.originalPlayer.field_13987 = this.clientListener;
        this.fakePlayer.field_13987 = this.fakePlayerListener;
        this.clientListener.field_14140 = this.originalPlayer;
        if (this.changedOriginalPlayerStepHeight)
        {
            // Reverses only if the value is still exactly 0.6. A value changed since attaching is
            // left as it is.
            this.replaceOriginalPlayerStepHeight(0.6F, 1.0F);
        }
        PossessionManager.getInstance().unregisterSession(this);
    }

    private boolean replaceOriginalPlayerStepHeight(float expected, float replacement)
    {
        if (this.originalPlayer.field_6013 != expected)
        {
            return false;
        }
        this.originalPlayer.field_6013 = replacement;
        return true;
    }

    public void scheduleQueuedFakePlayerLogout(class_2561 reason)
    {
        PossessionManager.getInstance().scheduleFakePlayerRemovalAfterDetach(
                this.fakePlayer,
                () -> this.fakePlayerListener.method_10839(reason)
        );
    }

    public void tickOriginalPlayer()
    {
        this.originalPlayer.method_14226();
        // The handler and chunk steps run only while the player is not removed by method_31481 and
        // still holds a DetachedPlayerNetworkHandler.
        if (!this.originalPlayer.method_31481()
                && this.originalPlayer.field_13987 instanceof DetachedPlayerNetworkHandler)
        {
            this.originalPlayer.field_13987.method_14372();
            this.originalPlayer.method_14220().method_14178().method_14096(this.originalPlayer);
        }
    }

    public boolean markDetachRequested()
    {
        if (this.phase != Phase.ACTIVE)
        {
            return false;
        }
        this.phase = Phase.DETACH_REQUESTED;
        return true;
    }

    public boolean markFakePlayerRemovalScheduled()
    {
        // Allowed from ACTIVE or DETACH_REQUESTED. Once this phase is set, markDetachRequested
        // also returns false.
        if (this.phase == Phase.FAKE_PLAYER_REMOVAL_SCHEDULED)
        {
            return false;
        }
        this.phase = Phase.FAKE_PLAYER_REMOVAL_SCHEDULED;
        return true;
    }

    // 让客户端移除原始玩家和假人的玩家列表条目。
    private void removeClientPlayerListEntries()
    {
        // One packet with action field_29140 names both players, so the client drops both entries
        // together.
        this.clientListener.method_14364(new class_2703(
                class_2703.class_5893.field_29140,
                this.originalPlayer,
                this.fakePlayer
        ));
    }

    private static void endPlayerActions(class_3222 player)
    {
        player.method_7346();
        player.method_6021();
        // Resets the field_6212 and field_6250 values to zero, together with the other calls, so
        // that no input carries across the switch.
        player.field_6212 = 0.0F;
        player.field_6250 = 0.0F;
        player.method_6100(false);
        player.method_5660(false);
        player.method_5728(false);
    }
}
