/* Stand-in for Minecraft 1.18.2 (not served here): Advancement. */
package net.minecraft;

public record class_161(class_2960 id) {
}
