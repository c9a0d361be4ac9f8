package io.gitlab.lordavel.jrepl;

/**
 * Value kept by the REPL.
 */
public interface Value {

	<T> T as();

	<T> T as(Class<T> valueClass);
}
