/* Brigadier stand-in: a user-facing command error. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
	private final Message message;

	public CommandSyntaxException(Message message) {
		this.message = message;
	}

	public Message getRawMessage() {
		return message;
	}

	@Override
	public String getMessage() {
		return message.getString();
	}
}
