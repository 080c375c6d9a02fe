/*
 * Exposes class_2881's dragonEvent field as a class_3213 getter for the possession initialization
 * code.
 */
package pridetix.mixins.command.possession.initialization;

import net.minecraft.class_2881;
import net.minecraft.class_3213;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2881.class)
public interface EndDragonFightAccessor
{
    @Accessor("dragonEvent")
    class_3213 getDragonEvent$TISCM();
}
