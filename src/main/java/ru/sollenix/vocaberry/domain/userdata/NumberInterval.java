/*
 * Closed range over any Comparable type, tested by comparing a value against both ends.
 */
package ru.sollenix.vocaberry.domain.userdata;

/**
 * Closed interval: both ends are included.
 */
public class NumberInterval<T extends Comparable<T>> {
    private final T start;
    private final T end;

    public NumberInterval(T start, T end) {
        this.start = start;
        this.end = end;
    }

    public boolean contains(T value) {
        // Null is never inside; for 1.0..2.0, both 1.0 and 2.0 count as inside.
        return value != null && start.compareTo(value) <= 0 && end.compareTo(value) >= 0;
    }

    public T start() {
        return start;
    }
}
