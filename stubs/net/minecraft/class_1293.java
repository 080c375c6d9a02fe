/* Minecraft 1.18.2 stand-in: MobEffectInstance (StatusEffectInstance). */
package net.minecraft;

public record class_1293(String effect, int duration, int amplifier) {
}
