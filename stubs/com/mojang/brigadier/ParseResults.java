/* Brigadier stand-in: what CommandDispatcher.parse found. */
package com.mojang.brigadier;

import java.util.List;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;

public class ParseResults<S> {
	private final CommandContext<S> context;
	private final StringReader reader;
	private final List<CommandNode<S>> nodes;

	ParseResults(CommandContext<S> context, StringReader reader, List<CommandNode<S>> nodes) {
		this.context = context;
		this.reader = reader;
		this.nodes = List.copyOf(nodes);
	}

	public CommandContext<S> getContext() {
		return context;
	}

	// Cursor stands just after the last matched token: the input was fully matched when it cannot read further.
	public StringReader getReader() {
		return reader;
	}

	public List<CommandNode<S>> getNodes() {
		return nodes;
	}
}
