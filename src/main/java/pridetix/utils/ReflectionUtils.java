/*
 * Reads a field by name, searching the object's class and its superclasses.
 */
package pridetix.utils;

import java.lang.reflect.Field;
import java.util.Optional;

public class ReflectionUtils {
	public static Optional<Object> getField(Object object, String name) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return Optional.ofNullable(field.get(object));
			} catch (NoSuchFieldException e) {
				// keep searching the superclass
			} catch (ReflectiveOperationException | RuntimeException e) {
				return Optional.empty();
			}
		}
		return Optional.empty();
	}
}
