/*
 * When a player dies and is the original player of an attachment, a detach is scheduled for that
 * player rather than performed inside die.
 */
package pridetix.mixins.command.possession.detach;

import pridetix.commands.possession.PossessionManager;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin
{
    /**
     * TAIL means the whole die body has run before the detach is queued.
     */
    @Inject(method = "die", at = @At("TAIL"))
    private void possession_requestDetachAfterOriginalPlayerDeath(class_1282 source, CallbackInfo ci)
    {
        class_3222 player = (class_3222) (Object) this;
        if (PossessionManager.getInstance().isOriginalPlayerOfAttachment(player)) {
            PossessionManager.getInstance().scheduleDetachForPlayer(player);
        }
    }
}
