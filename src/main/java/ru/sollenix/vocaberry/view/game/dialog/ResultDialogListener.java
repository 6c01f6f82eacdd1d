/*
 * Three callbacks: resume, restart, or exit carrying the exercise result.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import ru.sollenix.vocaberry.sound.VbExerciseResult;

public interface ResultDialogListener {
    void resume();

    void restart();

    void exit(VbExerciseResult result);
}
