/*
 * Reads the raids of a world by id.
 */
package pridetix.mixins.command.raid;

import java.util.Map;

import net.minecraft.class_3765;
import net.minecraft.class_3767;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3767.class)
public interface RaidManagerAccessor
{
    @Accessor("raidMap")
    Map<Integer, class_3765> getRaids();
}
