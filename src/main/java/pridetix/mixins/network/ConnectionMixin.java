/*
 * Every received packet passes PossessionInboundFilter before its listener handles it.
 */
package pridetix.mixins.network;

import pridetix.commands.possession.connection.PossessionInboundFilter;

import net.minecraft.class_2535;
import net.minecraft.class_2547;
import net.minecraft.class_2596;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2535.class)
public abstract class ConnectionMixin
{
    /**
     * genericsFtw is the static step that hands a received packet to its listener, so cancelling
     * here at HEAD means the listener never handles it.
     */
    @Inject(method = "genericsFtw", at = @At("HEAD"), cancellable = true)
    private static void possession_filterInboundPacket(class_2596<?> packet, class_2547 listener, CallbackInfo ci)
    {
        if (!PossessionInboundFilter.allowPacketHandling(packet, listener)) {
            // A refused packet is dropped without a reply; nothing is queued or sent back.
            ci.cancel();
        }
    }
}
