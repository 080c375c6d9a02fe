/*
 * Reads the boss bar of a raid.
 */
package pridetix.mixins.command.raid;

import net.minecraft.class_3213;
import net.minecraft.class_3765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3765.class)
public interface RaidAccessor
{
    @Accessor("raidEvent")
    class_3213 getRaidEvent$TISCM();
}
