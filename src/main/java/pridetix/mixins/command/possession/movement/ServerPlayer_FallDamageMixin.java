/*
 * At the start of checkFallDamage, the original player of an attachment also runs method_14207
 * with the same deltaY and onGround.
 */
package pridetix.mixins.command.possession.movement;

import pridetix.commands.possession.PossessionManager;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayer_FallDamageMixin
{
    @Inject(method = "checkFallDamage", at = @At("HEAD"))
    private void possession_checkOriginalPlayerFallDamage(double deltaY, boolean onGround, class_2680 state, class_2338 pos, CallbackInfo ci)
    {
        class_3222 player = (class_3222) (Object) this;
        if (PossessionManager.getInstance().isOriginalPlayerOfAttachment(player)) {
            // The call is added, not substituted: ci is never cancelled, so checkFallDamage's own
            // body still runs afterwards with unchanged arguments.
            player.method_14207(deltaY, onGround);
        }
    }
}
