/*
 * Reads the entity id and the packed entries of an entity data packet, for the possession UUID rewriting.
 */
package pridetix.mixins.command.possession.connection;

import java.util.List;

import net.minecraft.class_2739;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2739.class)
public interface ClientboundSetEntityDataPacketAccessor
{
    @Accessor("packedItems")
    List<class_2945.class_2946<?>> getPackedItems$TISCM();

    @Accessor("id")
    int getId$TISCM();
}
