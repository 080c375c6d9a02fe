/* Minecraft 1.18.2 stand-in: Entity, with an id, a position, riding and falling; no physics. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1297 {
	private static int nextId = 1;
	private final int id = nextId++;
	protected UUID uuid = UUID.randomUUID();
	protected class_3218 world;
	public float field_6013 = 0.6F;
	public float field_6017;
	protected double x, y, z;
	protected float yaw, pitch;
	private boolean removed;
	private class_1297 vehicle;
	private final List<class_1297> passengers = new ArrayList<>();
	protected final class_2945 dataTracker = new class_2945();

	public class_1297(class_3218 world) {
		this.world = world;
	}

	public int method_5628() {
		return id;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_3218 getWorld() {
		return world;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public class_243 method_19538() {
		return new class_243(x, y, z);
	}

	public void method_5641(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public boolean method_5805() {
		return !removed;
	}

	public boolean method_31481() {
		return removed;
	}

	public void remove() {
		removed = true;
		world.removeEntity(this);
	}

	public class_2945 method_5841() {
		return dataTracker;
	}

	public class_1297 method_5854() {
		return vehicle;
	}

	public class_1297 method_5668() {
		return vehicle == null ? this : vehicle.method_5668();
	}

	public class_1297 method_5642() {
		return passengers.isEmpty() ? null : passengers.get(0);
	}

	/**
	 * Unlike Minecraft, no riding checks are made and the entity does not leave a current vehicle
	 * first, so riding again leaves it in the old vehicle's passenger list as well.
	 */
	public void startRiding(class_1297 vehicle) {
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
	}

	/**
	 * Empty in this stub, while Minecraft's entity tick runs the base tick.
	 */
	public void method_5773() {
	}

	// Falling: the distance grows while falling and is turned into damage on landing
	public void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
		if (onGround) {
			if (field_6017 > 0.0F) {
				causeFallDamage(field_6017);
			}
			field_6017 = 0.0F;
		} else if (heightDifference < 0.0D) {
			field_6017 -= (float) heightDifference;
		}
	}

	protected void causeFallDamage(float distance) {
	}
}
