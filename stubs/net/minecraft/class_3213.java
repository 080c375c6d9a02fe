/* Minecraft 1.18.2 stand-in: ServerBossEvent (ServerBossBar). */
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class class_3213 {
	private final UUID id = UUID.randomUUID();
	public final String name;
	private final Set<class_3222> players = new LinkedHashSet<>();
	private boolean visible = true;

	public class_3213(String name) {
		this.name = name;
	}

	public UUID method_5407() {
		return id;
	}

	public boolean method_14093() {
		return visible;
	}

	/**
	 * Returns the live set, which callers can change; Minecraft returns an unmodifiable view.
	 */
	public Set<class_3222> method_14092() {
		return players;
	}
}
