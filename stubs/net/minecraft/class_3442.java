/* Minecraft 1.18.2 stand-in: ServerStatsCounter (ServerStatHandler). */
package net.minecraft;

public class class_3442 {
	private boolean sendAll;

	public void method_14914() {
		sendAll = true;
	}
}
