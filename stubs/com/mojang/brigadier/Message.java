/* Brigadier stand-in: a text shown to the user. */
package com.mojang.brigadier;

public interface Message {
	String getString();
}
