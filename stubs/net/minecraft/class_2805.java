/* Minecraft 1.18.2 stand-in: ServerboundCommandSuggestionPacket. */
package net.minecraft;

public class class_2805 implements class_2596<class_3244> {
	private final int id;
	private final String command;

	public class_2805(int id, String command) {
		this.id = id;
		this.command = command;
	}

	public int method_12149() {
		return id;
	}

	public String method_12148() {
		return command;
	}

	@Override
	public void method_11054(class_3244 listener) {
		listener.method_12059(this);
	}
}
