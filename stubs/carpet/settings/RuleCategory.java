/* Stand-in for Carpet (not served here): RuleCategory names. */
package carpet.settings;

public class RuleCategory {
	public static final String COMMAND = "command";
}
