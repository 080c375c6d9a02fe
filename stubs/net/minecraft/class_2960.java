/* Minecraft 1.18.2 stand-in: ResourceLocation (Identifier). */
package net.minecraft;

public class class_2960 {
	private final String namespace;
	private final String path;

	/**
	 * Takes any characters; Minecraft's constructor throws on an invalid namespace or path.
	 */
	public class_2960(String id) {
		int colon = id.indexOf(':');
		this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		this.path = id.substring(colon + 1);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2960 id && id.toString().equals(toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
