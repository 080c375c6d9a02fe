/*
 * A kicked player that is in a possession session is detached first, so that kicking a controlled fake player
 * removes only the fake player and the real client stays connected.
 */
package pridetix.mixins.command.possession.detach;

import pridetix.commands.possession.PossessionManager;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import net.minecraft.class_2561;
import net.minecraft.class_3065;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3065.class)
public abstract class KickCommandMixin
{
    @WrapWithCondition(
            method = "kickPlayers",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;disconnect(Lnet/minecraft/network/chat/Component;)V")
    )
    private static boolean possession_kickAfterDetach(class_3244 listener, class_2561 reason)
    {
        // The kick reads the target's connection when it runs, which after a detach is the target's own one.
        class_3222 target = listener.field_14140;
        PossessionManager.getInstance().scheduleKickAfterDetach(target, () -> target.field_13987.method_14367(reason));
        return false;
    }
}
