/* Minecraft 1.18.2 stand-in: AttributeInstance. */
package net.minecraft;

public record class_1324(String attribute, double value) {
}
