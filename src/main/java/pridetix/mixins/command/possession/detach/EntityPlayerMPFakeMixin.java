/*
 * Keeps a fake player whose client connection is possessed from being disconnected, killed or
 * removed while the possession is still active. Each intercepted call is handed to the
 * PossessionSession or to PossessionManager, which schedule the same action to run after detach.
 * Fake players that are not client-controlled go through every path unchanged. The disconnect
 * wrapper and the two HEAD injections are independent, but all of them look up state in the shared
 * PossessionManager singleton.
 */
package pridetix.mixins.command.possession.detach;

import carpet.patches.EntityPlayerMPFake;

import pridetix.commands.possession.PossessionManager;
import pridetix.commands.possession.PossessionSession;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import net.minecraft.class_1282;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Desc;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityPlayerMPFake.class)
public abstract class EntityPlayerMPFakeMixin
{
    /**
     * The regex matches kill itself and any synthetic lambda such as lambda$kill$0, so an
     * onDisconnect call made from inside a deferred lambda is also wrapped.
     */
    @WrapWithCondition(
            method = "/^(kill|lambda\\$kill\\$[0-9]+)$/",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;onDisconnect(Lnet/minecraft/network/chat/Component;)V")
    )
    private boolean possession_deferQueuedLogout(class_3244 listener, class_2561 reason)
    {
        PossessionSession session = PossessionManager.getInstance().findSessionByGameListener(listener);
        // Deferral happens only when the session found for this listener controls this very fake
        // player. Returning false skips onDisconnect, and the reason is stored so the session can
        // run the logout later.
        if (session != null && session.getFakePlayer() == (Object) this) {
            session.scheduleQueuedFakePlayerLogout(reason);
            return false;
        }
        return true;
    }

    /**
     * At HEAD, a client-controlled fake player's death is cancelled and queued as a callback that
     * calls method_6078 with the same source once detach has happened.
     */
    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void possession_scheduleDetachBeforeFakePlayerDeath(class_1282 source, CallbackInfo ci)
    {
        if (PossessionManager.getInstance().isClientControlledFakePlayer((class_3222) (Object) this)) {
            EntityPlayerMPFake player = (EntityPlayerMPFake) (Object) this;
            PossessionManager.getInstance().scheduleFakePlayerRemovalAfterDetach(
                    player, () -> player.method_6078(source)
            );
            ci.cancel();
        }
    }

    /**
     * Same deferral for kill(Component). When the queued callback calls kill again, that call
     * passes through this check again.
     */
    @Inject(
            target = @Desc(value = "kill", args = class_2561.class),
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void possession_scheduleDetachBeforeFakePlayerRemoval(class_2561 reason, CallbackInfo ci)
    {
        if (PossessionManager.getInstance().isClientControlledFakePlayer((class_3222) (Object) this)) {
            EntityPlayerMPFake player = (EntityPlayerMPFake) (Object) this;
            PossessionManager.getInstance().scheduleFakePlayerRemovalAfterDetach(
                    player, () -> player.kill(reason)
            );
            ci.cancel();
        }
    }
}
