/* Minecraft 1.18.2 stand-in: ResourceKey (RegistryKey). */
package net.minecraft;

public record class_5321<T>(String id) {
}
