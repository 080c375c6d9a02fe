/* Minecraft 1.18.2 stand-in: ClientboundSetEntityDataPacket. */
package net.minecraft;

import java.util.List;

public class class_2739 implements class_2596<class_2602> {
	private final int field_12539;
	private final List<class_2945.class_2946<?>> field_12538;

	/**
	 * Minecraft takes the data tracker and a send-all flag instead.
	 */
	public class_2739(int id, List<class_2945.class_2946<?>> packedItems) {
		this.field_12539 = id;
		this.field_12538 = packedItems;
	}

	public class_2739(class_2540 buffer) {
		this.field_12539 = buffer.method_10816();
		this.field_12538 = class_2945.method_12788(buffer);
	}

	@Override
	public String toString() {
		return "class_2739[id=" + field_12539 + ", packedItems=" + field_12538 + "]";
	}
}
