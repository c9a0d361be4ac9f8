/*
 * Each command is a small record that acts on the Repl passed to run. It reads or changes the
 * Repl's shared fields: out for printing, history and results for earlier commands and values,
 * variables for named values, and lastError for the latest failure. Commands catch nothing
 * themselves, so any exception from run goes back to the loop.
 */
package io.gitlab.lordavel.jrepl.internal;

import java.io.PrintWriter;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;
import org.junit.platform.launcher.listeners.SummaryGeneratingListener;

/**
 * Command typed at the REPL, run against its state.
 */
public interface Command {

	void run(Repl repl) throws Exception;

	record PrintHelp() implements Command {

		@Override
		public void run(final Repl repl) {
			repl.out.println("""
					<class>#<method>, exec:<class>#<method>  call it, with variables as parameters
					!!, !<n>  rerun the n-th last command
					e*  last error
					e<n>  n-th last result
					v*  list variables
					v!  undefine variables
					test:<class>#<method>  run that test
					test-package:<package>  run its tests""");
		}
	}

	record RunHistory(int index) implements Command {

		@Override
		public void run(final Repl repl) throws Exception {
			// Runs the recorded command directly rather than through the loop, so the rerun is not
			// recorded again, though a rerun Evaluate still pushes a new result.
			repl.history.last(this.index).run(repl);
		}
	}

	record ShowLastError() implements Command {

		@Override
		public void run(final Repl repl) {
			if (repl.lastError == null) {
				repl.out.println("No error");
			} else {
				repl.lastError.printStackTrace(repl.out);
			}
		}
	}

	record ShowResult(int index) implements Command {

		@Override
		public void run(final Repl repl) {
			repl.out.println(repl.results.last(this.index).value());
		}
	}

	record ListVariables() implements Command {

		@Override
		public void run(final Repl repl) {
			repl.variables.forEach((name, value) -> repl.out.println(name + " = " + value.value()));
		}
	}

	record UndefVariables() implements Command {

		@Override
		public void run(final Repl repl) {
			repl.variables.clear();
		}
	}

	record RunTest(ReplTest test) implements Command {

		@Override
		public void run(final Repl repl) {
			final SummaryGeneratingListener listener = new SummaryGeneratingListener();
			// Execute returns only after the tests have run, so the summary is complete below.
			LauncherFactory.create().execute(LauncherDiscoveryRequestBuilder.request().selectors(this.test.selector()).build(), listener);
			final PrintWriter writer = new PrintWriter(repl.out);
			listener.getSummary().printTo(writer);
			// At most 10 stack trace lines are printed for each failure.
			listener.getSummary().printFailuresTo(writer, 10);
		}
	}

	record Evaluate(ReplMethod method) implements Command {

		@Override
		public void run(final Repl repl) throws Exception {
			// If invoke throws, nothing is pushed or printed.
			final ValueHolder result = this.method.invoke(repl.variables);
			repl.results.push(result);
			repl.out.println(result.value());
		}
	}
}
