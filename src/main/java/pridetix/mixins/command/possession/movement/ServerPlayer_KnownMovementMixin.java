/*
 * Empty mixin on DummyClass; it declares no members and injects nothing.
 */
package pridetix.mixins.command.possession.movement;

import pridetix.utils.compat.DummyClass;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(DummyClass.class)
public abstract class ServerPlayer_KnownMovementMixin
{
}
