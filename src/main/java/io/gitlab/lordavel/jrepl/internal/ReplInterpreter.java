/*
 * Maps one input line to a Command by testing fixed keywords, then patterns, in order. The first
 * branch that matches wins, and any input matching none is read as a method reference to evaluate.
 */
package io.gitlab.lordavel.jrepl.internal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Interprets input entries into commands.
 * This class is stateless.
 */
public class ReplInterpreter {

	public static ReplInterpreter create() {
		return new ReplInterpreter();
	}

	/**
	 * Input must not be null: the keyword checks pass over it, but the first pattern match would
	 * then throw.
	 */
	public Command interpret(final String input) {
		if ("help".equals(input)) {
			return new Command.PrintHelp();
		} else if ("!!".equals(input)) {
			// "!!" yields the same command as "!1".
			return new Command.RunHistory(1);
		} else if (Pattern.compile("!\\d+").matcher(input).matches()) {
			// This second pattern only adds a capture group, and matches() must run before
			// group(1) can be read; for example "!3" gives RunHistory(3).
			final Matcher matcher = Pattern.compile("!(\\d+)").matcher(input);
			matcher.matches();
			// A digit run too large for an int makes parseInt throw NumberFormatException.
			final int index = Integer.parseInt(matcher.group(1));
			return new Command.RunHistory(index);
		} else if ("e*".equals(input)) {
			return new Command.ShowLastError();
		} else if (Pattern.compile("e\\d+").matcher(input).matches()) {
			final Matcher matcher = Pattern.compile("e(\\d+)").matcher(input);
			matcher.matches();
			final int index = Integer.parseInt(matcher.group(1));
			return new Command.ShowResult(index);
		} else if ("v*".equals(input)) {
			return new Command.ListVariables();
		} else if ("v!".equals(input)) {
			return new Command.UndefVariables();
		} else if (input.startsWith("test:")) {
			// Single method
			return new Command.RunTest(ReplTest.fromRef(input.substring(5)));
		} else if (input.startsWith("test-package:")) {
			// Many methods in the package
			return new Command.RunTest(new ReplTest.TestedPackage(input.substring("test-package:".length())));
		} else {
			// Default solution
			final ReplMethod method;
			// Only this prefix is stripped; other input is passed whole to fromRef.
			if (input.startsWith("exec:")) {
				method = ReplMethod.fromRef(input.substring(5));
			} else {
				// Default with a method name
				method = ReplMethod.fromRef(input);
			}
			return new Command.Evaluate(method);
		}
	}
}
