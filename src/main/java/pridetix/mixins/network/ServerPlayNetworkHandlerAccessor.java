/*
 * Reads the connection of a class_3244 listener.
 */
package pridetix.mixins.network;

import net.minecraft.class_2535;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3244.class)
public interface ServerPlayNetworkHandlerAccessor
{
    /**
     * Tests use this to check which client connection a player's listener holds after attach and
     * detach.
     */
    @Accessor("connection")
    class_2535 getConnection$TISCM();
}
