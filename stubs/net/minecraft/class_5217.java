/* Minecraft 1.18.2 stand-in: LevelData (WorldProperties). */
package net.minecraft;

public class class_5217 {
	/**
	 * These level values are fixed here; Minecraft reads them from saved level data.
	 */
	public boolean method_152() {
		return false;
	}

	public class_1267 method_207() {
		return class_1267.field_5802;
	}

	public boolean method_197() {
		return false;
	}
}
