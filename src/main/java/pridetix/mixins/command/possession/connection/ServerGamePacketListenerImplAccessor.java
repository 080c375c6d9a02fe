/*
 * Setters for the movement checks of class_3244 that a client switch resets.
 */
package pridetix.mixins.command.possession.connection;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Each method is a Mixin setter accessor: a void method with one argument writes the named field
 * of the listener directly, so a client switch can reset state the listener otherwise keeps
 * private.
 */
@Mixin(class_3244.class)
public interface ServerGamePacketListenerImplAccessor
{
    @Accessor("awaitingPositionFromClient")
    void setAwaitingPositionFromClient$TISCM(class_243 position);

    @Accessor("clientIsFloating")
    void setClientIsFloating$TISCM(boolean floating);

    /**
     * The floating flag and the above-ground tick count come in pairs, one for the player and one
     * for its vehicle, and each must be set separately.
     */
    @Accessor("aboveGroundTickCount")
    void setAboveGroundTickCount$TISCM(int ticks);

    @Accessor("clientVehicleIsFloating")
    void setClientVehicleIsFloating$TISCM(boolean floating);

    @Accessor("aboveGroundVehicleTickCount")
    void setAboveGroundVehicleTickCount$TISCM(int ticks);

    @Accessor("lastVehicle")
    void setLastVehicle$TISCM(class_1297 vehicle);
}
