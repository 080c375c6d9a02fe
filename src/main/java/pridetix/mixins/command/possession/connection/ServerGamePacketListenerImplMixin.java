/*
 * Gives every class_3244 its PossessionConnectionState and joins the listener to the possession rules: outgoing
 * packets go through PossessionOutboundFilter, the client's pong for the current switch finishes that switch, and
 * commands typed by a possessing client run as its account.
 */
package pridetix.mixins.command.possession.connection;

import pridetix.commands.possession.PossessionAccess;
import pridetix.commands.possession.connection.DetachedPlayerNetworkHandler;
import pridetix.commands.possession.connection.PossessionConnectionState;
import pridetix.commands.possession.connection.PossessionOutboundFilter;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import net.minecraft.class_2168;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_3244;
import net.minecraft.class_6374;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class ServerGamePacketListenerImplMixin implements ServerGamePacketListenerImplWithPossession
{
    /**
     * One state object is created with each listener and lives as long as it, so the state belongs
     * to the listener object.
     */
    @Unique
    private final PossessionConnectionState possessionState$TISCM = new PossessionConnectionState();

    @Override
    public PossessionConnectionState getPossessionState$TISCM()
    {
        return this.possessionState$TISCM;
    }

    /**
     * Wraps the listener's call to Connection.send inside send(packet, callback), so each packet
     * sent through that method passes the filter before it reaches the connection.
     */
    @WrapOperation(
            method = "send(Lnet/minecraft/network/protocol/Packet;Lio/netty/util/concurrent/GenericFutureListener;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/network/Connection;send(Lnet/minecraft/network/protocol/Packet;Lio/netty/util/concurrent/GenericFutureListener;)V")
    )
    private void possession_routeOutboundPacket(class_2535 connection, class_2596<?> packet, GenericFutureListener<? extends Future<? super Void>> callback, Operation<Void> original)
    {
        // The mixin is applied to class_3244, so the double cast through Object turns this into
        // the listener type the filter expects.
        class_3244 listener = (class_3244) (Object) this;
        // The route is looked up from the packet alone, then asked whether this listener should
        // drop it.
        if (PossessionOutboundFilter.getRoute(packet).shouldSuppress(listener, packet)) {
            // A suppressed packet goes with its callback to completeDiscardedPacketSend instead of
            // the connection, and the original send is skipped.
            DetachedPlayerNetworkHandler.completeDiscardedPacketSend(connection, callback);
            return;
        }
        // A packet that passes is sent as whatever rewriteForClient returns for this listener,
        // with the original callback, for example a copy with the two session UUIDs swapped.
        original.call(connection, PossessionOutboundFilter.rewriteForClient(listener, packet), callback);
    }

    /**
     * Runs at HEAD and never cancels, so vanilla still handles every pong after this check.
     */
    @Inject(method = "handlePong", at = @At("HEAD"))
    private void possession_finishClientSwitch(class_6374 packet, CallbackInfo ci)
    {
        // PossessionClientInitializer pings with the switch's sequence number, so a late pong for an earlier switch
        // does not end the current one.
        if (packet.method_36960() == this.possessionState$TISCM.getClientSwitchSequence()) {
            // As onlyThePongOfTheCurrentSwitchEndsIt shows, after two switches in a row a pong
            // carrying 1 is ignored and one carrying 2 finishes the switch.
            this.possessionState$TISCM.finishClientSwitch((class_3244) (Object) this);
        }
    }

    /**
     * Only the source argument of performCommand is replaced; the command string goes through
     * unchanged.
     */
    @ModifyArg(
            method = "handleCommand",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/commands/Commands;performCommand(Lnet/minecraft/commands/CommandSourceStack;Ljava/lang/String;)I"),
            index = 0
    )
    private class_2168 possession_runCommandAsAccount(class_2168 source)
    {
        // For a listener outside any session the same source comes back, as HooksTest checks for
        // bob, so ordinary players run commands as before.
        return PossessionAccess.getAccountCommandSource(source);
    }
}
