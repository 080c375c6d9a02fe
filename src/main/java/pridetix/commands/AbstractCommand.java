/*
 * Base of the mod's commands: each one registers its node tree and translates under its own name.
 */
package pridetix.commands;

import pridetix.translations.TranslationContext;
import pridetix.translations.Translator;

public abstract class AbstractCommand extends TranslationContext {
	protected AbstractCommand(String name) {
		super(new Translator("command." + name));
	}

	public abstract void registerCommand(CommandTreeContext.Register context);
}
