/* Stand-in for Minecraft 1.18.2 (not served here): ResourceKey (RegistryKey). */
package net.minecraft;

public record class_5321<T>(String id) {
}
