/*
 * Reads the action and the live entry list of a player info packet, for the possession UUID rewriting.
 */
package pridetix.mixins.command.possession.connection;

import java.util.List;

import net.minecraft.class_2703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2703.class)
public interface ClientboundPlayerInfoPacketAccessor
{
    @Accessor("action")
    class_2703.class_5893 getAction$TISCM();

    @Accessor("entries")
    List<class_2703.class_2705> getEntries$TISCM();
}
