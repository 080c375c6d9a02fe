/* Stand-in for Minecraft 1.18.2 (not served here): ClientboundSetPassengersPacket. */
package net.minecraft;

public record class_2752(int vehicle, int[] passengers) implements class_2596<class_2602> {
	public class_2752(class_1297 vehicle) {
		this(vehicle.method_5628(), vehicle.getPassengers().stream().mapToInt(class_1297::method_5628).toArray());
	}
}
