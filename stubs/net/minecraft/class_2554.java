/* Minecraft 1.18.2 stand-in: BaseComponent (BaseText). */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_2554 implements class_2561 {
	private final List<class_2561> siblings = new ArrayList<>();
	private class_2583 style = class_2583.field_24360;

	@Override
	public List<class_2561> method_10855() {
		return siblings;
	}

	@Override
	public class_2583 method_10866() {
		return style;
	}

	public class_2554 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public class_2554 method_10862(class_2583 style) {
		this.style = style;
		return this;
	}

	/**
	 * Any formatting becomes the colour; Minecraft keeps bold, italic and such as flags.
	 */
	public class_2554 method_27692(class_124 formatting) {
		return method_10862(style.method_10977(formatting));
	}

	@Override
	public String toString() {
		return getString();
	}
}
