/*
 * Replaces the boolean from the EntityPlayerMPFake instanceof check in Carpet's moveFakePlayers
 * handler with PossessionManager's verdict. Piston pushes therefore apply the fake-player impulse
 * according to possession state. Priority 1500 lets the targeted handler exist first, and allow =
 * 1 requires exactly one such constant.
 */
package pridetix.mixins.command.possession.movement;

import pridetix.commands.possession.PossessionManager;

import com.bawnorton.mixinsquared.TargetHandler;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1297;
import net.minecraft.class_2669;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = class_2669.class, priority = 1500)
public abstract class PistonMovingBlockEntityMixin
{
    @TargetHandler(
            mixin = "carpet.mixins.PistonMovingBlockEntity_playerHandlingMixin",
            name = "moveFakePlayers"
    )
    @ModifyExpressionValue(
            method = "@MixinSquared:Handler",
            at = @At(value = "CONSTANT", args = "classValue=carpet.patches.EntityPlayerMPFake"),
            allow = 1
    )
    private static boolean possession_shouldApplyFakePlayerImpulse(boolean original, class_1297 entity)
    {
        // usesFakePlayerMovement receives Carpet's original result to decide from; non-player
        // entities keep that result unchanged.
        return entity instanceof class_3222 player
                ? PossessionManager.getInstance().usesFakePlayerMovement(player, original)
                : original;
    }
}
