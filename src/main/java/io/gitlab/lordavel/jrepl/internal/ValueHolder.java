/*
 * Wraps one object as a Value, offering an unchecked cast and a class-checked cast.
 */
package io.gitlab.lordavel.jrepl.internal;

import io.gitlab.lordavel.jrepl.Value;

public record ValueHolder(Object value) implements Value {

	@Override
	public <T> T as() {
		@SuppressWarnings("unchecked")
		final T converted = (T) this.value;
		return converted;
	}

	@Override
	public <T> T as(final Class<T> valueClass) {
		// A null value fails isInstance, so it throws.
		if (valueClass.isInstance(this.value)) {
			return valueClass.cast(this.value);
		} else {
			throw new IllegalArgumentException();
		}
	}
}
