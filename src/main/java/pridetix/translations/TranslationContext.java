/*
 * Gives a class translated messages under its translator's key prefix.
 */
package pridetix.translations;

import net.minecraft.class_2554;

public class TranslationContext {
	private final Translator translator;

	public TranslationContext(Translator translator) {
		this.translator = translator;
	}

	public Translator getTranslator() {
		return this.translator;
	}

	public class_2554 tr(String key, Object... args) {
		return this.translator.tr(key, args);
	}
}
