/*
 * Read-only accessors for class_1796's cooldowns map, keyed by class_1792 with an unspecified
 * value type, and for its tickCount counter.
 */
package pridetix.mixins.command.possession.initialization;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1796;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1796.class)
public interface ItemCooldownsAccessor
{
    @Accessor("cooldowns")
    Map<class_1792, ?> getCooldowns$TISCM();

    @Accessor("tickCount")
    int getTickCount$TISCM();
}
