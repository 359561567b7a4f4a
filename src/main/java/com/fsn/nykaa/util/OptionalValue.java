package com.fsn.nykaa.util;

/**
 * Carries a value that may be null through streams that refuse nulls.
 */
public class OptionalValue<T> {

    private final T value;

    public OptionalValue(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public boolean isEmpty() {
        return value == null;
    }
}
