/*
 * Reads the end tick of one item cooldown entry of class_1796.
 */
package pridetix.mixins.command.possession.initialization;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.minecraft.class_1796$class_1797")
public interface CooldownInstanceAccessor
{
    @Accessor("endTime")
    int getEndTime$TISCM();
}
