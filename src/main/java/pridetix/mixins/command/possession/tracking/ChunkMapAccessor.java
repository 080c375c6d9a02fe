/*
 * Reaches the entity trackers of class_3898 and its private player status update.
 */
package pridetix.mixins.command.possession.tracking;

import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3898.class)
public interface ChunkMapAccessor
{
    @Accessor("entityMap")
    Map<Integer, ?> getEntityTrackers$TISCM();

    @Invoker("updatePlayerStatus")
    void invokeUpdatePlayerStatus$TISCM(class_3222 player, boolean added);
}
