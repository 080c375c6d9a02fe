/* Minecraft 1.18.2 stand-in: Item. */
package net.minecraft;

public record class_1792(String id) {
}
