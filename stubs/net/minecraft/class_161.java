/* Minecraft 1.18.2 stand-in: Advancement. */
package net.minecraft;

public record class_161(class_2960 id) {
}
