/*
 * Immutable value holding three boxed numbers, hz, ms and bspl, set once in the constructor and
 * read through same-named accessors. Since they are boxed and never checked, any of them may be
 * null.
 */
package ru.sollenix.vocaberry.sound;

public class Pitch {

    private final Float hz;
    private final Long ms;
    private final Float bspl;

    public Pitch(Float hz, Long ms, Float bspl) {
        this.hz = hz;
        this.ms = ms;
        this.bspl = bspl;
    }

    public Float bspl() {
        return bspl;
    }

    public Float hz() {
        return hz;
    }

    public Long ms() {
        return ms;
    }


}
