/*
 * Wraps the EntityPlayerMPFake class constant inside the isFakePlayer handler of Carpet's
 * EntityMixin, so that handler's instanceof test is decided per possession session. Priority 1500
 * is above the default, so Carpet's handler is already on the class when this targets it.
 */
package pridetix.mixins.command.possession.movement;

import carpet.patches.EntityPlayerMPFake;

import pridetix.commands.possession.PossessionManager;
import pridetix.commands.possession.PossessionSession;

import com.bawnorton.mixinsquared.TargetHandler;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;

@Mixin(value = class_1297.class, priority = 1500)
public abstract class EntityMixin
{
    @TargetHandler(
            mixin = "carpet.mixins.EntityMixin",
            name = "isFakePlayer"
    )
    @WrapOperation(
            method = "@MixinSquared:Handler",
            constant = @Constant(classValue = EntityPlayerMPFake.class),
            allow = 1
    )
    private boolean possession_checkMovementController(Object entity, Operation<Boolean> original)
    {
        // During a possession session only the original player counts as fake-player-moved
        if (entity instanceof class_3222 player) {
            // Example: if the possessed fake player is passed, a session exists but it is not the
            // original player, so the result is false even though it is an EntityPlayerMPFake. The
            // session's original player gets true whatever its class.
            PossessionSession session = PossessionManager.getInstance().findSessionByPlayer(player);
            if (session != null) {
                return session.getOriginalPlayer() == entity;
            }
        }
        // Players outside any session, and entities that are not class_3222, keep Carpet's own
        // instanceof result.
        return original.call(entity);
    }
}
