/* Stand-in for Minecraft 1.18.2 (not served here): Item. */
package net.minecraft;

public record class_1792(String id) {
}
