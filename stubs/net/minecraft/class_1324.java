/* Stand-in for Minecraft 1.18.2 (not served here): AttributeInstance. */
package net.minecraft;

public record class_1324(String attribute, double value) {
}
