/* Minecraft 1.18.2 stand-in: SharedSuggestionProvider (CommandSource). */
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface class_2172 {
	static CompletableFuture<Suggestions> method_9264(Stream<String> candidates, SuggestionsBuilder builder) {
		String remaining = builder.getRemainingLowerCase();
		// Minecraft also accepts a match that starts after an underscore, but this stub matches
		// only from the first character.
		candidates.filter(candidate -> candidate.toLowerCase().startsWith(remaining)).forEach(builder::suggest);
		return builder.buildFuture();
	}
}
