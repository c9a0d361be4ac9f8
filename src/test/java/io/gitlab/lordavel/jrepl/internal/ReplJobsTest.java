/*
 * Drives a whole Repl from a string of lines and compares everything it printed, prompts included.
 * Each expected output therefore ends with the prompt printed when input runs out.
 */
package io.gitlab.lordavel.jrepl.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import org.junit.jupiter.api.Test;

class ReplJobsTest {

	private static String run(final String lines) {
		// Calc keeps a static call counter, reset here so results do not depend on earlier tests.
		fixture.Calc.calls = 0;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Repl(new PrintStream(out)).loop(new LineCommandReader(new BufferedReader(new StringReader(lines))));
		return out.toString();
	}

	@Test
	void errorsArePrintedAndTheLoopGoesOn() {
		// The blank line prints only its prompt, giving "> > 2"; e1 fails because no result exists
		// yet.
		assertEquals("> Error: java.lang.ClassNotFoundException: no.Such\n"
				+ "> Error: java.util.NoSuchElementException: No variable x\n"
				+ "> Error: java.lang.IndexOutOfBoundsException: Index out of range: -1\n> > 2\n> ",
				run("no.Such#m\nfixture.Calc#plus\ne1\n\nfixture.Calc#two"));
	}

	@Test
	void help() {
		assertTrue(run("help").contains("test-package:<package>"));
	}

	@Test
	void evaluateFeedsVariablesToParameters() {
		assertEquals("> 2\n> 1\n> 3\n> ", run("fixture.Calc#two\nfixture.Calc#count\nexec:fixture.Calc#plus"));
	}

	@Test
	void historyDoesNotRecordItself() {
		// Both !! rerun v!, since reruns are not recorded, and !2 reaches back to count, which
		// runs again after v! and prints 2.
		assertEquals("> 1\n> > > > 2\n> ", run("fixture.Calc#count\nv!\n!!\n!!\n!2"));
	}

	@Test
	void lastErrorWithStackTrace() {
		final String out = run("fixture.Calc#fail\ne*");
		assertTrue(out.contains("> Error: java.lang.IllegalStateException: boom\n> java.lang.IllegalStateException: boom\n\tat fixture.Calc.fail"), out);
	}

	@Test
	void results() {
		assertEquals("> 2\n> 1\n> 2\n> 1\n> ", run("fixture.Calc#two\nfixture.Calc#count\ne2\ne1"));
	}

	@Test
	void variablesInDefinitionOrder() {
		assertEquals("> 1\n> 2\n> n = 1\nx = 2\n> ", run("fixture.Calc#count\nfixture.Calc#two\nv*"));
	}

	@Test
	void onceRunsAgainAfterUndefine() {
		// The second count returns the kept variable without calling, so after v! the next call is
		// the second one and prints 2.
		assertEquals("> 1\n> 1\n> > 2\n> ", run("fixture.Calc#count\nfixture.Calc#count\nv!\nfixture.Calc#count"));
	}

	@Test
	void testMethod() {
		assertTrue(run("test:fixture.Checks#ok").contains("1 tests successful"));
	}

	@Test
	void testPackage() {
		final String out = run("test-package:fixture");
		assertTrue(out.contains("1 tests failed") && out.contains("on purpose"), out);
	}
}
