/* Minecraft 1.18.2 stand-in: Component (Text). */
package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.List;

public interface class_2561 extends Message {
	String method_10851();

	List<class_2561> method_10855();

	class_2583 method_10866();

	@Override
	default String getString() {
		StringBuilder builder = new StringBuilder(method_10851());
		method_10855().forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}
}
