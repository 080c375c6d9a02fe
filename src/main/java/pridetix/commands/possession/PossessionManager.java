/*
 * Tracks active possession sessions and funnels attach, detach, kick and fake-player removal work
 * into a per-server queue that tick drains in order. Public schedule methods first move to the
 * server thread through runOnServerThread. They then append runnables with
 * enqueueAttachmentRequest. Each runnable checks again that its session or player is still
 * current, because state can change before the queue is drained. Players named in a waiting
 * attachment stay in reservedPlayers until that request runs. PossessionSession calls
 * registerSession and unregisterSession to keep both lookup maps in step, and onServerClosed drops
 * everything that belongs to one server.
 */
package pridetix.commands.possession;

import pridetix.PrideTixServer;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;
import pridetix.translations.TranslationContext;
import pridetix.utils.Messenger;
import pridetix.utils.PlayerUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

// 管理所有凭依会话。待处理请求按服务器分桶。
public class PossessionManager extends TranslationContext
{
    private static final PossessionManager INSTANCE = new PossessionManager();

    /**
     * Identity-keyed, so only the exact listener object that was registered matches. It is wrapped
     * as synchronized because getAccountPlayer also locks on it while reading.
     */
    private final Map<class_3244, PossessionSession> sessionsByGameListener = Collections.synchronizedMap(new IdentityHashMap<>());
    /**
     * Each session puts two entries here, one for the original player and one for the fake player,
     * so a lookup from either side finds the same session.
     */
    private final Map<class_3222, PossessionSession> sessionsByPlayer = Collections.synchronizedMap(new IdentityHashMap<>());
    /**
     * Each deque is created lazily by enqueueAttachmentRequest and removed by tick once it is
     * drained empty.
     */
    private final Map<MinecraftServer, Deque<Runnable>> pendingRequests = new IdentityHashMap<>();
    /**
     * Holds the players of attachment requests that have not run yet. Both players are added in
     * scheduleAttachment and removed in its finally block whatever the outcome.
     */
    private final Set<class_3222> reservedPlayers = Collections.newSetFromMap(new IdentityHashMap<>());

    public PossessionManager()
    {
        super(PossessionCommand.getInstance().getTranslator());
    }

    public static PossessionManager getInstance()
    {
        return INSTANCE;
    }

    public enum AttachmentRequestResult
    {
        ATTACHED,
        CANCELLED
    }

    /**
     * True only when method_5668 gives an entity other than the player whose method_5642 is this
     * player. If that entity is a class_1308, its method_5956 must also return true.
     */
    public boolean isDrivingVehicle(class_3222 player)
    {
        class_1297 vehicle = player.method_5668();
        return vehicle != player
                && vehicle.method_5642() == player
                && (!(vehicle instanceof class_1308) || ((class_1308) vehicle).method_5956());
    }

    /**
     * Returns the first failing check in this order: the fake player already in a session, either
     * player failing method_5805, the original player driving, then permissions. For example, an
     * original at level 2 and a fake player at level 4 is rejected, while equal levels pass.
     */
    public PossessionCheckResult checkAttachmentState(class_3222 originalPlayer, class_3222 fakePlayer)
    {
        if (findSessionByPlayer(fakePlayer) != null)
        {
            return PossessionCheckResult.FAKE_PLAYER_ATTACHED;
        }
        if (!originalPlayer.method_5805() || !fakePlayer.method_5805())
        {
            return PossessionCheckResult.PLAYER_NOT_ALIVE;
        }
        if (isDrivingVehicle(originalPlayer))
        {
            return PossessionCheckResult.DRIVING_VEHICLE;
        }
        MinecraftServer server = PlayerUtils.getServerFromPlayer(originalPlayer);
        // Because && binds tighter than ||, either the operator mismatch alone or the higher
        // vanilla level alone rejects the pair.
        if (PlayerUtils.isOperator(server, fakePlayer) && !PlayerUtils.isOperator(server, originalPlayer)
                || getVanillaPermissionLevel(server, fakePlayer) > getVanillaPermissionLevel(server, originalPlayer))
        {
            return PossessionCheckResult.FAKE_PLAYER_HAS_HIGHER_PERMISSIONS;
        }
        return PossessionCheckResult.OK;
    }

    private static int getVanillaPermissionLevel(MinecraftServer server, class_3222 player)
    {
        return server.method_3835(player.method_7334());
    }

    public void scheduleAttachment(class_3222 originalPlayer, class_3222 fakePlayer, Consumer<AttachmentRequestResult> reportResult)
    {
        // Captured now so the queued check tests the connection the player had when the request
        // was made.
        class_3244 clientListener = originalPlayer.field_13987;
        // Both players are reserved at once, so isPlayerReservedForAttachment reports them during
        // the wait until the queue is drained.
        reservedPlayers.add(originalPlayer);
        reservedPlayers.add(fakePlayer);
        enqueueAttachmentRequest(PlayerUtils.getServerFromPlayer(originalPlayer), () ->
        {
            try
            {
                // Everything is checked again at run time: the captured connection's method_10758,
                // method_14239 on either player, and a full checkAttachmentState. Any failure
                // reports CANCELLED and creates no session.
                if (!((ServerPlayNetworkHandlerAccessor) clientListener).getConnection$TISCM().method_10758()
                        || originalPlayer.method_14239()
                        || fakePlayer.method_14239()
                        || checkAttachmentState(originalPlayer, fakePlayer) != PossessionCheckResult.OK)
                {
                    reportResult.accept(AttachmentRequestResult.CANCELLED);
                    return;
                }
                // The session becomes known to this manager only when attachToFakePlayer calls
                // registerSession.
                PossessionSession session = new PossessionSession(originalPlayer, fakePlayer);
                session.attachToFakePlayer();
                reportResult.accept(AttachmentRequestResult.ATTACHED);
            }
            finally
            {
                // Runs in finally, so the reservation is released even if attaching throws.
                reservedPlayers.remove(originalPlayer);
                reservedPlayers.remove(fakePlayer);
            }
        });
    }

    public void scheduleDetachForPlayer(class_3222 player)
    {
        // Returns early when the player is in no session. The action re-checks that the same
        // session is still mapped, because after a server.execute hop it may already have ended.
        PossessionSession session = findSessionByPlayer(player);
        if (session == null)
        {
            return;
        }
        runOnServerThread(player, "detach", () ->
        {
            if (findSessionByPlayer(player) == session)
            {
                scheduleDetach(session);
            }
        });
    }

    private void scheduleDetach(PossessionSession session)
    {
        // The phase guard ensures that repeated calls for one session enqueue only one detach.
        if (!session.markDetachRequested())
        {
            return;
        }
        enqueueAttachmentRequest(PlayerUtils.getServerFromPlayer(session.getOriginalPlayer()), () ->
        {
            // Skips the work when the session was already unregistered, for example by
            // onServerClosed, or was replaced for this listener.
            if (findSessionByGameListener(session.getClientListener()) != session)
            {
                return;
            }
            // With an open connection the client is resynchronised and told which fake player it
            // left. Otherwise only the server-side links are restored.
            if (((ServerPlayNetworkHandlerAccessor) session.getClientListener()).getConnection$TISCM().method_10758())
            {
                session.detachAndResynchronizeOriginalPlayer();
                Messenger.tell(
                        session.getOriginalPlayer(),
                        tr("detached", session.getFakePlayer().method_7334().getName())
                );
            }
            else
            {
                session.detachWithoutClientSync();
            }
        });
    }

    public void scheduleKickAfterDetach(class_3222 target, Runnable kick)
    {
        // Without a session the kick runs at once. Otherwise the kick is queued after the detach,
        // so FIFO order runs the detach first. If a detach was already queued, it sits even
        // earlier in the queue.
        runOnServerThread(target, "kick", () ->
        {
            PossessionSession session = findSessionByPlayer(target);
            if (session == null)
            {
                kick.run();
                return;
            }
            scheduleDetach(session);
            enqueuePlayerAction(target, kick);
        });
    }

    public void scheduleFakePlayerRemovalAfterDetach(class_3222 fakePlayer, Runnable removeFakePlayer)
    {
        runOnServerThread(fakePlayer, "fake player removal", () ->
        {
            // With a session, markFakePlayerRemovalScheduled allows only one removal per session.
            // Without one, every call queues its own removal.
            PossessionSession session = findSessionByPlayer(fakePlayer);
            if (session != null)
            {
                scheduleDetach(session);
                if (!session.markFakePlayerRemovalScheduled())
                {
                    return;
                }
            }
            enqueuePlayerAction(fakePlayer, removeFakePlayer);
        });
    }

    private void enqueuePlayerAction(class_3222 player, Runnable action)
    {
        MinecraftServer server = PlayerUtils.getServerFromPlayer(player);
        enqueueAttachmentRequest(server, () ->
        {
            // Acts only if the player list still maps this UUID to this very object, so a player
            // who left, or who came back as a new object, is skipped.
            if (server.method_3760().method_14602(player.method_5667()) == player)
            {
                action.run();
            }
        });
    }

    private void runOnServerThread(class_3222 player, String operation, Runnable action)
    {
        MinecraftServer server = PlayerUtils.getServerFromPlayer(player);
        // On the server thread the action runs inline. Otherwise a warning is logged and the
        // action is posted, and it runs only if the player is still the one registered under its
        // UUID.
        if (server.method_18854())
        {
            action.run();
            return;
        }
        warnOffThreadRequest(operation, player.method_7334().getName());
        server.execute(() ->
        {
            if (server.method_3760().method_14602(player.method_5667()) == player)
            {
                action.run();
            }
        });
    }

    public static void warnOffThreadRequest(String operation, String playerName)
    {
        PrideTixServer.LOGGER.warn(
                "Moving {} for player {} from thread '{}' to the server thread",
                operation,
                playerName,
                Thread.currentThread().getName()
        );
    }

    @Nullable
    public PossessionSession findSessionByGameListener(class_3244 listener)
    {
        return this.sessionsByGameListener.get(listener);
    }

    public class_3222 getAccountPlayer(class_3244 listener)
    {
        // While attached, the listener's field_14140 points at the fake player, so the session's
        // original player is returned as the account owner. Unattached listeners return their own
        // field_14140.
        synchronized (this.sessionsByGameListener)
        {
            PossessionSession session = this.sessionsByGameListener.get(listener);
            return session == null ? listener.field_14140 : session.getOriginalPlayer();
        }
    }

    @Nullable
    public PossessionSession findSessionByPlayer(class_3222 player)
    {
        return this.sessionsByPlayer.get(player);
    }

    public boolean isClientSwitchPending(class_3244 listener)
    {
        return ((ServerGamePacketListenerImplWithPossession) listener).getPossessionState$TISCM().isClientSwitchPending();
    }

    public boolean isOriginalPlayerOfAttachment(class_3222 player)
    {
        PossessionSession session = findSessionByPlayer(player);
        return session != null && session.getOriginalPlayer() == player;
    }

    public boolean isClientControlledFakePlayer(class_3222 player)
    {
        PossessionSession session = findSessionByPlayer(player);
        return session != null && session.getFakePlayer() == player;
    }

    /**
     * Inside a session this is true only for the original player, which is left on the server
     * without the client. Outside a session it falls back to the carpetFakePlayer flag.
     */
    public boolean usesFakePlayerMovement(class_3222 player, boolean carpetFakePlayer)
    {
        PossessionSession session = findSessionByPlayer(player);
        return session == null ? carpetFakePlayer : session.getOriginalPlayer() == player;
    }

    public class_3222 getAccountPlayer(class_3222 player)
    {
        PossessionSession session = findSessionByPlayer(player);
        return session == null ? player : session.getOriginalPlayer();
    }

    @Nullable
    public class_3222 getLoggerParticleRecipient(class_3222 subscriber)
    {
        // With no session the subscriber is returned. The original player gets its fake player
        // when both share the same method_14220. In every other case null is returned, including
        // when the subscriber is the fake player itself.
        PossessionSession session = findSessionByPlayer(subscriber);
        if (session == null)
        {
            return subscriber;
        }
        if (subscriber == session.getOriginalPlayer()
                && subscriber.method_14220() == session.getFakePlayer().method_14220())
        {
            return session.getFakePlayer();
        }
        return null;
    }

    public boolean isPlayerReservedForAttachment(class_3222 player)
    {
        return this.reservedPlayers.contains(player);
    }

    /**
     * These three puts must stay mirrored by the three removals in unregisterSession.
     */
    public void registerSession(PossessionSession session)
    {
        this.sessionsByGameListener.put(session.getClientListener(), session);
        this.sessionsByPlayer.put(session.getOriginalPlayer(), session);
        this.sessionsByPlayer.put(session.getFakePlayer(), session);
    }

    public void unregisterSession(PossessionSession session)
    {
        this.sessionsByGameListener.remove(session.getClientListener());
        this.sessionsByPlayer.remove(session.getOriginalPlayer());
        this.sessionsByPlayer.remove(session.getFakePlayer());
    }

    public void tick(MinecraftServer server)
    {
        // 先取请求数量再运行，运行期间新入队的请求留到下一 tick 处理。
        Deque<Runnable> requests = this.pendingRequests.get(server);
        if (requests == null)
        {
            return;
        }
        try
        {
            // If a request throws, the exception propagates and the requests after it stay queued,
            // because finally keeps a non-empty deque.
            int count = requests.size();
            while (count-- > 0)
            {
                requests.removeFirst().run();
            }
        }
        finally
        {
            // Dropping the empty deque stops idle servers from keeping entries. The next enqueue
            // creates a new one.
            if (requests.isEmpty())
            {
                this.pendingRequests.remove(server);
            }
        }
    }

    public void onServerClosed(MinecraftServer server)
    {
        // The values are copied first, because detachWithoutClientSync unregisters the session and
        // would otherwise change the map during iteration.
        for (PossessionSession session : new ArrayList<>(this.sessionsByGameListener.values()))
        {
            if (PlayerUtils.getServerFromPlayer(session.getOriginalPlayer()) == server)
            {
                session.detachWithoutClientSync();
            }
        }
        // The discarded requests include attachments whose finally blocks would have released
        // reservations, so the next line clears that server's reservations directly.
        this.pendingRequests.remove(server);
        this.reservedPlayers.removeIf(player -> PlayerUtils.getServerFromPlayer(player) == server);
    }

    private void enqueueAttachmentRequest(MinecraftServer server, Runnable request)
    {
        this.pendingRequests.computeIfAbsent(server, key -> new ArrayDeque<>()).addLast(request);
    }
}
