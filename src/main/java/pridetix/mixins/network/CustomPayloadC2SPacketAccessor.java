/*
 * Reads the channel and the data of a custom payload sent by a client.
 */
package pridetix.mixins.network;

import net.minecraft.class_2540;
import net.minecraft.class_2817;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2817.class)
public interface CustomPayloadC2SPacketAccessor
{
    @Accessor("identifier")
    class_2960 getChannel$TISCM();

    @Accessor("data")
    class_2540 getData$TISCM();
}
