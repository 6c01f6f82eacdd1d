package ru.sollenix.vocaberry.domain.firebase;

/**
 * How an exercise's MIDI is prepared for the singer (stored by name in FbExercise.type).
 */
public enum FbExerciseType {
    NONE,
    EXAM,
    TONALITY_ONLY_UP_WARMUP,
    SONG_RANGE_GENERATION_FROM_BOTTOM_TO_UP_WARMUP,
    SLIDE_GENERATION_WARMUP,
    VOCAL_RANGE_GENERATION_WARMUP,
    TONALITY_WARMUP,
    SONG_TONALITY
}
