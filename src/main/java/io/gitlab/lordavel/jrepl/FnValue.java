package io.gitlab.lordavel.jrepl;

/**
 * Value resulting from a function.
 */
public interface FnValue extends Value {

	/**
	 * Arguments arrive as a varargs array; the result is returned untyped.
	 */
	Object invoke(Object... args);
}
