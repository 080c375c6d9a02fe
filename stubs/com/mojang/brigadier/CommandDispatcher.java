/* Brigadier stand-in: parses, runs and completes space-separated commands. */
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
	private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(() -> "Unknown or incomplete command");
	private static final SimpleCommandExceptionType INCORRECT_ARGUMENT = new SimpleCommandExceptionType(() -> "Incorrect argument for command");

	private final RootCommandNode<S> root = new RootCommandNode<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public RootCommandNode<S> getRoot() {
		return root;
	}

	public ParseResults<S> parse(String command, S source) {
		StringReader reader = new StringReader(command);
		Map<String, Object> arguments = new LinkedHashMap<>();
		List<CommandNode<S>> nodes = new ArrayList<>();
		CommandNode<S> node = root;
		while (true) {
			int start = reader.getCursor();
			CommandNode<S> next = matchChild(node, reader, source, arguments);
			if (next == null) {
				reader.setCursor(nodes.isEmpty() ? 0 : start - 1);
				break;
			}
			nodes.add(next);
			node = next;
			if (!reader.canRead()) {
				break;
			}
			reader.skip();
		}
		return new ParseResults<>(new CommandContext<>(source, command, arguments), reader, nodes);
	}

	// Matches the token at the cursor against the usable children of node: literals first, then arguments.
	private CommandNode<S> matchChild(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
		String input = reader.getString();
		int start = reader.getCursor();
		int end = input.indexOf(' ', start);
		if (end < 0) {
			end = input.length();
		}
		CommandNode<S> literal = node.getChild(input.substring(start, end));
		if (literal instanceof LiteralCommandNode && literal.canUse(source)) {
			reader.setCursor(end);
			return literal;
		}
		// Commits to the first usable argument that parses exactly up to the next space, so no
		// argument can span a space; Brigadier tries every usable child and keeps the best parse.
		for (CommandNode<S> child : node.getChildren()) {
			if (child instanceof ArgumentCommandNode<S, ?> argument && child.canUse(source)) {
				reader.setCursor(start);
				try {
					Object value = argument.getType().parse(reader);
					if (reader.getCursor() == end) {
						arguments.put(argument.getName(), value);
						return argument;
					}
				} catch (CommandSyntaxException e) {
					// not this child; try the next one
				}
			}
		}
		reader.setCursor(start);
		return null;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		return execute(parse(input, source));
	}

	public int execute(ParseResults<S> parse) throws CommandSyntaxException {
		List<CommandNode<S>> nodes = parse.getNodes();
		CommandNode<S> last = nodes.isEmpty() ? root : nodes.get(nodes.size() - 1);
		if (parse.getReader().canRead()) {
			S source = parse.getContext().getSource();
			// Blames an argument whenever the last node has a usable argument child; Brigadier
			// rethrows the parse error when exactly one was recorded, else picks unknown command
			// or unknown argument by whether anything matched.
			for (CommandNode<S> child : last.getChildren()) {
				if (child instanceof ArgumentCommandNode && child.canUse(source)) {
					throw INCORRECT_ARGUMENT.create();
				}
			}
			throw UNKNOWN_COMMAND.create();
		}
		if (last.getCommand() == null) {
			throw UNKNOWN_COMMAND.create();
		}
		return last.getCommand().run(parse.getContext());
	}

	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
		String input = parse.getReader().getString();
		S source = parse.getContext().getSource();
		int start = input.lastIndexOf(' ') + 1;
		ParseResults<S> before = parse(start == 0 ? "" : input.substring(0, start - 1), source);
		if (start > 0 && (before.getReader().canRead() || before.getNodes().isEmpty())) {
			return CompletableFuture.completedFuture(new Suggestions(List.of()));
		}
		CommandNode<S> parent = start == 0 ? root : before.getNodes().get(before.getNodes().size() - 1);
		String token = input.substring(start);
		List<Suggestion> literals = new ArrayList<>();
		List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
		for (CommandNode<S> child : parent.getChildren()) {
			if (!child.canUse(source)) {
				continue;
			}
			// The prefix match is case-sensitive, and argument nodes without a provider add
			// nothing; Brigadier compares lowercased text and asks the argument type when no
			// provider is set.
			if (child instanceof LiteralCommandNode && child.getName().startsWith(token)) {
				literals.add(new Suggestion(child.getName()));
			} else if (child instanceof ArgumentCommandNode<S, ?> argument && argument.getCustomSuggestions() != null) {
				try {
					futures.add(argument.getCustomSuggestions().getSuggestions(before.getContext(), new SuggestionsBuilder(input, start)));
				} catch (CommandSyntaxException e) {
					// a provider that cannot suggest here adds nothing
				}
			}
		}
		// Keeps first-seen order, where Brigadier's merge sorts suggestions case-insensitively.
		return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0])).thenApply(done -> {
			Set<String> seen = new LinkedHashSet<>();
			List<Suggestion> merged = new ArrayList<>();
			List<Suggestion> all = new ArrayList<>(literals);
			futures.forEach(future -> all.addAll(future.join().getList()));
			for (Suggestion suggestion : all) {
				if (seen.add(suggestion.getText())) {
					merged.add(suggestion);
				}
			}
			return new Suggestions(merged);
		});
	}
}
