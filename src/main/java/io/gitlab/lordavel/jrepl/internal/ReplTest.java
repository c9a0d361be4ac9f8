/*
 * Each ReplTest gives a JUnit Platform selector for RunTest to launch; fromRef wraps one method,
 * TestedPackage a whole package.
 */
package io.gitlab.lordavel.jrepl.internal;

import org.junit.platform.engine.DiscoverySelector;
import org.junit.platform.engine.discovery.DiscoverySelectors;

/**
 * Tests to run, as a selector of the JUnit Platform.
 */
public interface ReplTest {

	DiscoverySelector selector();

	/**
	 * @param ref the test method, as {@code <class>#<method>}
	 */
	static ReplTest fromRef(final String ref) {
		// Built on each call, so a malformed ref fails only when run.
		return () -> DiscoverySelectors.selectMethod(ref);
	}

	record TestedPackage(String name) implements ReplTest {

		@Override
		public DiscoverySelector selector() {
			return DiscoverySelectors.selectPackage(this.name);
		}
	}
}
