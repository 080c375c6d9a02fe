/* Minecraft 1.18.2 stand-in: EntityDataSerializers (TrackedDataHandlerRegistry), with the serializers this program uses. */
package net.minecraft;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class class_2943 {
	public static final class_2941<Byte> field_13319 = new class_2941<>() {
		public void method_12715(class_2540 buffer, Byte value) {
			buffer.writeByte(value);
		}

		public Byte method_12716(class_2540 buffer) {
			return buffer.readByte();
		}
	};
	public static final class_2941<Float> field_13320 = new class_2941<>() {
		public void method_12715(class_2540 buffer, Float value) {
			buffer.writeFloat(value);
		}

		public Float method_12716(class_2540 buffer) {
			return buffer.readFloat();
		}
	};
	public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>() {
		public void method_12715(class_2540 buffer, Optional<UUID> value) {
			buffer.writeBoolean(value.isPresent());
			value.ifPresent(buffer::method_10797);
		}

		public Optional<UUID> method_12716(class_2540 buffer) {
			return buffer.readBoolean() ? Optional.of(buffer.method_10790()) : Optional.empty();
		}
	};
	private static final List<class_2941<?>> SERIALIZERS = List.of(field_13319, field_13320, field_13313);

	/**
	 * Ids here are positions in this three-entry list, not Minecraft's registry ids, and an
	 * unknown id throws IndexOutOfBoundsException where Minecraft's lookup returns null.
	 */
	public static class_2941<?> method_12719(int id) {
		return SERIALIZERS.get(id);
	}

	public static int method_12721(class_2941<?> serializer) {
		return SERIALIZERS.indexOf(serializer);
	}
}
