/*
 * Adds a full resync to class_2985 through the PlayerAdvancementsWithFullResync interface. It
 * rebuilds the shadowed sets from field_13390, raises field_13396, then calls method_12876 for the
 * given player.
 */
package pridetix.mixins.command.possession.initialization;

import pridetix.commands.possession.interfaces.PlayerAdvancementsWithFullResync;

import java.util.Set;

import net.minecraft.class_161;
import net.minecraft.class_2985;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_2985.class)
public abstract class PlayerAdvancementsMixin implements PlayerAdvancementsWithFullResync
{
    @Shadow @Final private Set<class_161> field_13390;
    @Shadow @Final private Set<class_161> field_13386;
    @Shadow @Final private Set<class_161> field_13388;
    @Shadow private boolean field_13396;

    @Shadow public abstract void method_12876(class_3222 player);

    // Marks every visible advancement as changed so the next flush resends all of them
    @Override
    public void syncVisibleAdvancements$TISCM(class_3222 player)
    {
        // Clearing first makes field_13386 an exact copy of field_13390, while field_13388 only
        // gains entries and keeps what it already held. The flag is set before method_12876 runs.
        this.field_13386.clear();
        this.field_13386.addAll(this.field_13390);
        this.field_13388.addAll(this.field_13390);
        this.field_13396 = true;
        this.method_12876(player);
    }
}
