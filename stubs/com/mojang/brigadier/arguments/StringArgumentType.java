/* Brigadier stand-in: a single space-free word argument. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class StringArgumentType implements ArgumentType<String> {
	private static final SimpleCommandExceptionType EXPECTED_WORD = new SimpleCommandExceptionType(() -> "Expected a word");

	private StringArgumentType() {
	}

	public static StringArgumentType word() {
		return new StringArgumentType();
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}

	@Override
	public String parse(StringReader reader) throws CommandSyntaxException {
		// An empty word throws here; Brigadier's word() parse returns the empty string instead.
		String word = reader.readUnquotedString();
		if (word.isEmpty()) {
			throw EXPECTED_WORD.create();
		}
		return word;
	}
}
