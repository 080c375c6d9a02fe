/*
 * Reads and replaces the player UUID of an add-player packet, for the possession UUID rewriting.
 */
package pridetix.mixins.command.possession.connection;

import java.util.UUID;

import net.minecraft.class_2613;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2613.class)
public interface ClientboundAddPlayerPacketAccessor
{
    @Accessor("playerId")
    UUID getPlayerId$TISCM();

    @Mutable
    @Accessor("playerId")
    void setPlayerId$TISCM(UUID playerId);
}
