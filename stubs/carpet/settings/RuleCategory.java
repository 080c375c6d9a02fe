/* Carpet stand-in: RuleCategory names. */
package carpet.settings;

public class RuleCategory {
	public static final String COMMAND = "command";
}
