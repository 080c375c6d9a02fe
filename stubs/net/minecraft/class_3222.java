/* Minecraft 1.18.2 stand-in: ServerPlayer (ServerPlayerEntity), with the living and player parts folded in. */
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1297 {
	public class_3244 field_13987;
	public final MinecraftServer field_13995;
	public final class_3225 field_13974 = new class_3225();
	private final GameProfile profile;
	private final class_2985 advancements = new class_2985();
	private final class_3442 stats = new class_3442();
	private final class_3439 recipeBook = new class_3439();
	private final class_1656 abilities = new class_1656();
	private final class_1702 hunger = new class_1702();
	private final class_1796 cooldowns = new class_1796();
	private final class_5131 attributes = new class_5131();
	private final class_1283 damageTracker = new class_1283(this);
	private final List<class_1293> effects = new ArrayList<>();
	public float field_6212;
	public float field_6250;
	public float field_7510;
	public int field_7495;
	public int field_7520;
	private float health = 20.0F;
	private float lastSentHealth = -1.0F;
	private boolean disconnected;
	private class_1297 camera;

	public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
		super(world);
		this.field_13995 = server;
		this.profile = profile;
		this.uuid = profile.getId();
		this.dataTracker.set(class_2945.HEALTH, health);
	}

	public GameProfile method_7334() {
		return profile;
	}

	public class_3218 method_14220() {
		return world;
	}

	public class_2168 method_5671() {
		return new class_2168(this, method_19538(), new class_241(pitch, yaw), world, field_13995.method_3835(profile), profile.getName(), field_13995);
	}

	public void method_9203(class_2561 message, UUID sender) {
		field_13987.method_14364(new class_2635(message, class_2556.field_11735, sender));
	}

	@Override
	public boolean method_5805() {
		return super.method_5805() && health > 0.0F;
	}

	public float method_6032() {
		return health;
	}

	/**
	 * Applies the full amount with no invulnerability, game mode, armor or hurt-cooldown check,
	 * unlike Minecraft.
	 */
	public boolean method_5643(class_1282 source, float amount) {
		if (!method_5805()) {
			return false;
		}
		damageTracker.onDamage(source);
		health = Math.max(0.0F, health - amount);
		dataTracker.set(class_2945.HEALTH, health);
		if (health <= 0.0F) {
			method_6078(source);
		}
		return true;
	}

	/**
	 * Only sends the death message; Minecraft's death handling also checks the death-message game
	 * rule and drops the inventory.
	 */
	public void method_6078(class_1282 source) {
		field_13987.method_14364(new class_5892(damageTracker, damageTracker.method_5548()));
	}

	public class_1283 method_6066() {
		return damageTracker;
	}

	@Override
	protected void causeFallDamage(float distance) {
		int damage = (int) Math.ceil(distance - 3.0F);
		if (damage > 0) {
			method_5643(class_1282.field_5868, damage);
		}
	}

	// Players take no fall damage from server-side movement; their client's moves go through method_14207
	@Override
	public void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
	}

	public void method_14207(double heightDifference, boolean onGround) {
		super.method_5623(heightDifference, onGround, null, null);
	}

	// Entity tick run by the world; the camera and the rest of the vanilla work are not modelled
	@Override
	public void method_5773() {
	}

	// Player tick run by the connection: sends the health when it changed
	public void method_14226() {
		// Only a health change triggers the send; Minecraft also resends when food or saturation
		// change.
		if (health != lastSentHealth) {
			lastSentHealth = health;
			field_13987.method_14364(new class_2749(health, hunger.method_7586(), hunger.method_7589()));
		}
	}

	public void markHealthDirty() {
		lastSentHealth = -1.0F;
	}

	public boolean method_14239() {
		return disconnected;
	}

	public void method_14231() {
		disconnected = true;
	}

	public class_1297 method_14242() {
		return camera == null ? this : camera;
	}

	/**
	 * Sends the camera packet even when the camera is unchanged; Minecraft sends only on a change
	 * and then moves the player to the camera.
	 */
	public void method_14224(class_1297 entity) {
		camera = entity == this ? null : entity;
		field_13987.method_14364(new class_2734(method_14242()));
	}

	// Teleport states, open screens, item use and movement input are not modelled
	public void method_14240() {
	}

	public void method_7346() {
	}

	public void method_6021() {
	}

	public void method_6100(boolean jumping) {
	}

	public void method_5660(boolean sneaking) {
	}

	public void method_5728(boolean sprinting) {
	}

	public class_1656 method_31549() {
		return abilities;
	}

	public class_3442 method_14248() {
		return stats;
	}

	public class_3439 method_14253() {
		return recipeBook;
	}

	public class_2985 method_14236() {
		return advancements;
	}

	public class_1702 method_7344() {
		return hunger;
	}

	public class_1796 method_7357() {
		return cooldowns;
	}

	public class_5131 method_6127() {
		return attributes;
	}

	public Collection<class_1293> method_6026() {
		return effects;
	}
}
