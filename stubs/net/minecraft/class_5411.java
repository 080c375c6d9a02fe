/* Stand-in for Minecraft 1.18.2 (not served here): RecipeBookSettings. */
package net.minecraft;

public record class_5411() {
}
