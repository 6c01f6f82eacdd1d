/*
 * Wraps a comparator so that nulls sort after every non-null element. Two nulls compare equal, and
 * any pair of non-nulls is left to the wrapped comparator.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import java.util.Collections;
import java.util.Comparator;

public class NullComparators {

    /**
     * Reverses the whole null-last ordering built by atEnd, which puts nulls first.
     */
    static <T> Comparator<T> atBeginning(final Comparator<T> comparator) {
        return Collections.reverseOrder(atEnd(comparator));
    }

    public static <T> Comparator<T> atEnd(final Comparator<T> comparator) {
        return (o1, o2) -> {
            if (o1 == null && o2 == null) {
                return 0;
            }

            // For example, compare(null, "a") returns 1, which places the null after "a".
            if (o1 == null) return 1;
            if (o2 == null) return -1;

            return comparator.compare(o1, o2);
        };

    }
}
