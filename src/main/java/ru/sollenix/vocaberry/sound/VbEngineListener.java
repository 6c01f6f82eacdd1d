package ru.sollenix.vocaberry.sound;

/**
 * Engine callbacks: every frame while playing, and the result on pause and at the end.
 */
public interface VbEngineListener {
    void onShow(CurrentTick currentTick);

    void onFinish(VbExerciseResult exerciseResult);

    void onPause(VbExerciseResult exerciseResult);
}
