/*
 * Names a method by class and method name and calls it reflectively each time. Its arguments come
 * from the REPL's variables, matched by parameter name. When the method carries ReplValue, its
 * result is also stored as that variable, replacing any earlier one.
 */
package io.gitlab.lordavel.jrepl.internal;

import io.gitlab.lordavel.jrepl.ReplValue;
import io.gitlab.lordavel.jrepl.Value;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.Arrays;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Public method called from the REPL, as {@code <class>#<method>}.
 */
public record ReplMethod(String className, String methodName) {

	public static ReplMethod fromRef(final String ref) {
		final int hash = ref.indexOf('#');
		if (hash < 0) {
			throw new IllegalArgumentException("Expected <class>#<method>: " + ref);
		}
		// Splits at the first #, so "a.B#m" gives class a.B and method m.
		return new ReplMethod(ref.substring(0, hash), ref.substring(hash + 1));
	}

	/**
	 * Calls the method with the variables named like its parameters, and defines its {@link ReplValue}.
	 */
	public ValueHolder invoke(final Map<String, ValueHolder> variables) throws Exception {
		final Class<?> type = Class.forName(this.className);
		// Only public methods, inherited ones included, are searched, and the first with a
		// matching name wins, so among overloads the choice is not fixed.
		final Method method = Arrays.stream(type.getMethods()).filter(m -> m.getName().equals(this.methodName))
				.findFirst().orElseThrow(() -> new NoSuchMethodException(this.className + "#" + this.methodName));
		final ReplValue replValue = method.getAnnotation(ReplValue.class);
		// With once set, an existing variable is returned as is, and the method is not called.
		if (replValue != null && replValue.once() && variables.containsKey(replValue.value())) {
			return variables.get(replValue.value());
		}
		final Parameter[] parameters = method.getParameters();
		final Object[] args = new Object[parameters.length];
		for (int i = 0; i < args.length; i++) {
			// Reflected names match variables only if the class was compiled keeping parameter
			// names.
			final ValueHolder variable = variables.get(parameters[i].getName());
			if (variable == null) {
				throw new NoSuchElementException("No variable " + parameters[i].getName());
			}
			args[i] = parameters[i].getType() == Value.class ? variable : variable.value();
		}
		// Instance methods need a public no-argument constructor, and each call gets a fresh
		// object.
		final Object target = Modifier.isStatic(method.getModifiers()) ? null : type.getConstructor().newInstance();
		final ValueHolder result = new ValueHolder(method.invoke(target, args));
		if (replValue != null) {
			variables.put(replValue.value(), result);
		}
		return result;
	}
}
