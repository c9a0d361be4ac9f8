package io.gitlab.lordavel.jrepl.internal;

/**
 * Reads commands from the source.
 * <p>
 * A command is read when necessary.
 * The order of operation is: read -> interprets -> runs
 * </p>
 */
public interface CommandReader extends AutoCloseable {

	/**
	 * Reads a new command.
	 * 
	 * @return the command read
	 */
	String readCommand();
}
