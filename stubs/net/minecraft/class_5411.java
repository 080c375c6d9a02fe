/* Minecraft 1.18.2 stand-in: RecipeBookSettings. */
package net.minecraft;

public record class_5411() {
}
