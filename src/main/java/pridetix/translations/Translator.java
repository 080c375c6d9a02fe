/*
 * Translates "pridetix.<prefix>.<key>" with the English lang file on the server, so that a vanilla client, which
 * has no such keys, reads sentences. Arguments that are texts keep their style, such as a click event.
 */
package pridetix.translations;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2554;
import net.minecraft.class_2561;
import net.minecraft.class_2585;

public class Translator {
	/**
	 * Matches %s and positional %N$s only; any other specifier such as %d stays as plain text.
	 */
	private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?s");
	/**
	 * Loaded once at class initialization; a missing or unreadable file makes load throw
	 * IllegalStateException, so the class fails to initialize.
	 */
	private static final Map<String, String> LANG = load("/assets/pridetix/lang/en_us.json");
	private final String prefix;

	public Translator(String prefix) {
		this.prefix = "pridetix." + prefix + ".";
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> load(String path) {
		try (Reader reader = new InputStreamReader(Translator.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, Map.class);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + path, e);
		}
	}

	public class_2554 tr(String key, Object... args) {
		// An unknown key falls back to the full key, so with prefix command.x and key y the text
		// shows pridetix.command.x.y.
		String format = LANG.getOrDefault(this.prefix + key, this.prefix + key);
		class_2554 text = new class_2585("");
		Matcher matcher = ARGUMENT.matcher(format);
		int end = 0;
		for (int next = 0; matcher.find(); end = matcher.end()) {
			text.method_10852(new class_2585(format.substring(end, matcher.start())));
			// For "%2$s of %s" with args (a, b), the first match takes index 1 (b) and the second
			// takes next 0 (a), giving "b of a"; positional matches never advance next.
			int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
			// A missing argument becomes empty text rather than an exception.
			Object arg = index < args.length ? args[index] : "";
			// Text arguments are appended as they are, keeping style such as click events;
			// anything else becomes plain text through String.valueOf, so null shows as "null".
			text.method_10852(arg instanceof class_2561 argText ? argText : new class_2585(String.valueOf(arg)));
		}
		return text.method_10852(new class_2585(format.substring(end)));
	}
}
