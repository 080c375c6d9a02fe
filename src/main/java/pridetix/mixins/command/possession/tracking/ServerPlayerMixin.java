/*
 * Implements ServerPlayerWithPossessionTracking on class_3222, and ticks the detached original player of a session,
 * whose connection no longer ticks it. A client switched to a player whose camera is another entity is sent that
 * camera again once the entity is paired, since the client only learns a camera from a camera change.
 */
package pridetix.mixins.command.possession.tracking;

import pridetix.commands.possession.PossessionManager;
import pridetix.commands.possession.PossessionSession;
import pridetix.commands.possession.interfaces.ServerPlayerWithPossessionTracking;

import net.minecraft.class_1297;
import net.minecraft.class_2734;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin implements ServerPlayerWithPossessionTracking
{
    @Shadow public class_3244 field_13987;

    @Unique
    private boolean cameraResendPending$TISCM;

    @Shadow public abstract class_1297 method_14242();

    @Override
    public void prepareEntityTracking$TISCM()
    {
        this.cameraResendPending$TISCM = this.method_14242() != (Object) this;
    }

    @Override
    public void onEntityPaired$TISCM(class_1297 entity)
    {
        if (this.cameraResendPending$TISCM && entity == this.method_14242()) {
            this.cameraResendPending$TISCM = false;
            this.field_13987.method_14364(new class_2734(entity));
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void possession_tickDetachedOriginalPlayer(CallbackInfo ci)
    {
        PossessionSession session = PossessionManager.getInstance().findSessionByPlayer((class_3222) (Object) this);
        if (session != null && session.getOriginalPlayer() == (Object) this) {
            session.tickOriginalPlayer();
        }
    }
}
