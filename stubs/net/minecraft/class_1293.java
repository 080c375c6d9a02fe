/* Stand-in for Minecraft 1.18.2 (not served here): MobEffectInstance (StatusEffectInstance). */
package net.minecraft;

public record class_1293(String effect, int duration, int amplifier) {
}
