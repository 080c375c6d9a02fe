/*
 * Reroutes path visualizer particle lines drawn inside slowPath's lambda. The first argument of
 * drawParticleLine is replaced with the recipient that PossessionManager picks for the subscriber.
 * The call is then run only when the recipient passed to it is not null.
 */
package pridetix.mixins.command.possession.logging;

import carpet.logging.logHelpers.PathfindingVisualizer;

import pridetix.commands.possession.PossessionManager;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(PathfindingVisualizer.class)
public abstract class PathfindingVisualizerMixin
{
    /**
     * remap is false for the method because the lambda name belongs to Carpet. The target
     * descriptor names Minecraft types and so is remapped.
     */
    @ModifyArg(
            method = "lambda$slowPath$0",
            at = @At(
                    value = "INVOKE",
                    target = "Lcarpet/helpers/ParticleDisplay;drawParticleLine(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/phys/Vec3;Lnet/minecraft/world/phys/Vec3;Ljava/lang/String;Ljava/lang/String;ID)V",
                    remap = true
            ),
            index = 0,
            remap = false
    )
    private static class_3222 possession_routePathParticles(class_3222 subscriber)
    {
        // The returned player may differ from the subscriber. A null result is handled by the
        // condition below.
        return PossessionManager.getInstance().getLoggerParticleRecipient(subscriber);
    }

    @WrapWithCondition(
            method = "lambda$slowPath$0",
            at = @At(
                    value = "INVOKE",
                    target = "Lcarpet/helpers/ParticleDisplay;drawParticleLine(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/phys/Vec3;Lnet/minecraft/world/phys/Vec3;Ljava/lang/String;Ljava/lang/String;ID)V",
                    remap = true
            ),
            remap = false
    )
    private static boolean possession_hasPathParticleRecipient(class_3222 recipient, class_243 from, class_243 to, String main, String accent, int count, double spread)
    {
        // Returning false skips only this drawParticleLine call; the remaining arguments play no
        // part in the decision.
        return recipient != null;
    }
}
