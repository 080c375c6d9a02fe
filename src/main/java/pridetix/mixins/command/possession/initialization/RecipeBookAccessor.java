/*
 * Getters for class_3439's known and highlight sets of class_2960 ids, returned as the live fields
 * of the recipe book.
 */
package pridetix.mixins.command.possession.initialization;

import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_3439;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3439.class)
public interface RecipeBookAccessor
{
    @Accessor("known")
    Set<class_2960> getKnown$TISCM();

    @Accessor("highlight")
    Set<class_2960> getHighlight$TISCM();
}
