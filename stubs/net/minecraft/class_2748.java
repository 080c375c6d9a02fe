/* Minecraft 1.18.2 stand-in: ClientboundSetExperiencePacket. */
package net.minecraft;

public record class_2748(float experienceProgress, int totalExperience, int experienceLevel) implements class_2596<class_2602> {
}
