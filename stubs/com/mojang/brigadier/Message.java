/* Stand-in for Mojang's Brigadier (not served here): a text shown to the user. */
package com.mojang.brigadier;

public interface Message {
	String getString();
}
