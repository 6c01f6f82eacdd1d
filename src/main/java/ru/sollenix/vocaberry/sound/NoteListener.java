/*
 * One-method callback handed a NoteSign; implementable as a lambda.
 */
package ru.sollenix.vocaberry.sound;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public interface NoteListener {
    void change(NoteSign noteSign);
}
