/*
 * Before a class_3244 listener handles onDisconnect, any possession tied to it is ended on the
 * server side. Priority 900 is below the default of 1000.
 */
package pridetix.mixins.command.possession.detach;

import pridetix.commands.possession.PossessionManager;
import pridetix.commands.possession.PossessionSession;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;

import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_3244.class, priority = 900)
public abstract class ServerGamePacketListenerImplMixin
{
    @Inject(method = "onDisconnect", at = @At("HEAD"))
    private void possession_restoreBeforeLogout(CallbackInfo ci)
    {
        class_3244 listener = (class_3244) (Object) this;
        PossessionSession session = PossessionManager.getInstance().findSessionByGameListener(listener);
        if (session != null) {
            // A session bound to this listener is detached at HEAD, before the rest of
            // onDisconnect runs. With no session, the listener's own possession state completes
            // any pending client switch instead.
            session.detachWithoutClientSync();
        } else {
            ((ServerGamePacketListenerImplWithPossession) listener).getPossessionState$TISCM().finishClientSwitch(listener);
        }
    }
}
