/* Stand-in for Minecraft 1.18.2 (not served here): Holder (RegistryEntry). */
package net.minecraft;

public record class_6880<T>(T value) {
}
