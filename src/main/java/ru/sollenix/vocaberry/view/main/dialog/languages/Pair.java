package ru.sollenix.vocaberry.view.main.dialog.languages;

/**
 * A pair whose values can be changed in place (a language name and its checked flag).
 */
public class Pair<F, S> {
    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(A first, B second) {
        return new Pair<>(first, second);
    }
}
