/* Minecraft 1.18.2 stand-in: Holder (RegistryEntry). */
package net.minecraft;

public record class_6880<T>(T value) {
}
