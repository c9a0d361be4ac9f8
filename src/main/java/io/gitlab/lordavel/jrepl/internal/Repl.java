/*
 * Repl keeps the state that commands share and drives them: loop reads a line, has ReplInterpreter
 * turn it into a Command, records it in history and runs it against this instance.
 */
package io.gitlab.lordavel.jrepl.internal;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The REPL: reads, interprets and runs commands, and keeps their state.
 */
public final class Repl {

	final RingBuffer<Command> history = RingBuffer.ofSize(100);
	final RingBuffer<ValueHolder> results = RingBuffer.ofSize(100);
	/**
	 * Insertion order is kept, so v* lists variables in the order they were first defined.
	 */
	final Map<String, ValueHolder> variables = new LinkedHashMap<>();
	final PrintStream out;
	Throwable lastError;

	public Repl(final PrintStream out) {
		this.out = out;
	}

	public static void main(final String[] args) throws Exception {
		try (CommandReader reader = new LineCommandReader(new BufferedReader(new InputStreamReader(System.in)))) {
			new Repl(System.out).loop(reader);
		}
	}

	/**
	 * Runs each command read until the end, printing and keeping its error.
	 */
	public void loop(final CommandReader reader) {
		final ReplInterpreter interpreter = ReplInterpreter.create();
		for (String input = prompt(reader); input != null; input = prompt(reader)) {
			if (input.isBlank()) {
				continue;
			}
			try {
				final Command command = interpreter.interpret(input.strip());
				// Recording a rerun would make !! find itself next time and recurse endlessly;
				// recording happens before running, so failing commands are kept too.
				if (!(command instanceof Command.RunHistory)) {
					this.history.push(command);
				}
				command.run(this);
			} catch (final Exception e) {
				// Unwraps reflective call failures so e* shows the called method's own exception;
				// only Exceptions are caught, so Errors end the loop.
				this.lastError = e instanceof InvocationTargetException ? e.getCause() : e;
				this.out.println("Error: " + this.lastError);
			}
		}
	}

	private String prompt(final CommandReader reader) {
		this.out.print("> ");
		return reader.readCommand();
	}
}
