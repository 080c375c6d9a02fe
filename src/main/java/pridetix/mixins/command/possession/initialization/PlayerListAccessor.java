/*
 * Lets possession code call class_3324's private updateEntireScoreboard directly with a chosen
 * scoreboard and player.
 */
package pridetix.mixins.command.possession.initialization;

import net.minecraft.class_2995;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3324.class)
public interface PlayerListAccessor
{
    @Invoker("updateEntireScoreboard")
    void invokeUpdateEntireScoreboard$TISCM(class_2995 scoreboard, class_3222 player);
}
