/*
 * Adapts a BufferedReader to CommandReader, one command per line.
 */
package io.gitlab.lordavel.jrepl.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads a command from each line of text; null at the end.
 */
public record LineCommandReader(BufferedReader reader) implements CommandReader {

	@Override
	public String readCommand() {
		try {
			return this.reader.readLine();
		} catch (final IOException e) {
			// The loop reads outside its try block, so this failure ends the loop instead of being
			// printed.
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void close() throws IOException {
		this.reader.close();
	}
}
