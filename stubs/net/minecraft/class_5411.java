/* Stand-in for Minecraft 1.18.2 (not served here): RecipeBookSettings. */
package net.minecraft;

public class class_5411 {
}
