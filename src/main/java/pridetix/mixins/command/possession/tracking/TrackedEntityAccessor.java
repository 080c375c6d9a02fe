/*
 * Calls removePlayer on one entity tracker of the chunk map.
 */
package pridetix.mixins.command.possession.tracking;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.class_3898$class_3208")
public interface TrackedEntityAccessor
{
    @Invoker("removePlayer")
    void invokeRemovePlayer$TISCM(class_3222 player);
}
