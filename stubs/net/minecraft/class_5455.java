/* Minecraft 1.18.2 stand-in: RegistryAccess (DynamicRegistryManager), holding only the tags of each registry. */
package net.minecraft;

import java.util.List;
import java.util.Map;

public record class_5455(Map<String, List<String>> tags) {
}
