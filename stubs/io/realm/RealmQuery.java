// Stand-in for Realm Java's io.realm.RealmQuery: filters and sorts the stored objects (or a RealmList's
// elements) by their field values. A dotted path such as "exercises.guid" follows links; it matches
// when any element of a list on the way matches.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    private final Supplier<List<E>> source;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> list = Arrays.asList(values);
        return condition(fieldName, list::contains);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> byField = Comparator.comparing(o -> RealmStore.values(o, fieldName).get(0),
                Comparator.nullsFirst(RealmQuery::compare));
        if (sortOrder == Sort.DESCENDING) byField = byField.reversed();
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    /**
     * The list is filled once here, when the query runs, so later changes to the store do not show
     * in it, unlike Realm, whose RealmResults are live and follow changes to the data.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : source.get()) {
            if (matches(object)) found.add(object);
        }
        if (order != null) found.sort(order);
        return new RealmResults<>(found);
    }

    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /**
     * A wrong field name throws only when findAll runs and RealmStore.field looks it up; Realm
     * checks the name as soon as the condition is added.
     */
    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        conditions.add(o -> RealmStore.values(o, fieldName).stream().anyMatch(test));
        return this;
    }

    private boolean matches(Object object) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(object)) return false;
        }
        return true;
    }

    private static boolean same(Object value, Number number) {
        if (value instanceof Number && number != null) {
            return ((Number) value).longValue() == number.longValue();
        }
        return Objects.equals(value, number);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
