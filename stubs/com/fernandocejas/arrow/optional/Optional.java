// Stand-in for Arrow (com.fernandocejas.arrow.optional.Optional): a value that may be absent.
package com.fernandocejas.arrow.optional;

import java.util.NoSuchElementException;

public final class Optional<T> {
    private static final Optional<Object> ABSENT = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> fromNullable(T value) {
        return value == null ? Optional.<T>absent() : new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * An absent value throws NoSuchElementException here, while Guava's Optional, which Arrow's
     * follows, throws IllegalStateException with this message.
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("Optional.get() cannot be called on an absent value");
        }
        return value;
    }
}
