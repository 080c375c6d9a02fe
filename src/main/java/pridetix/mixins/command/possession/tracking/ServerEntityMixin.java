/*
 * Tells a player each entity the chunk map has just paired with it.
 */
package pridetix.mixins.command.possession.tracking;

import pridetix.commands.possession.interfaces.ServerPlayerWithPossessionTracking;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_3231;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3231.class)
public abstract class ServerEntityMixin
{
    /**
     * The entity this class_3231 tracks, shadowed so the hook can pass it on to the player.
     */
    @Shadow @Final private class_1297 field_14049;

    /**
     * At TAIL, so the player hears of the pairing only after addPairing has done its own work; the
     * cast holds for every class_3222, since ServerPlayerMixin adds the interface to it.
     */
    @Inject(method = "addPairing", at = @At("TAIL"))
    private void possession_onEntityPaired(class_3222 player, CallbackInfo ci)
    {
        ((ServerPlayerWithPossessionTracking) player).onEntityPaired$TISCM(this.field_14049);
    }
}
