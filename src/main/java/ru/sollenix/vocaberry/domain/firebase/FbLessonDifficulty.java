/*
 * Maps a stored lesson difficulty number to one of five levels and to its localized name; numbers
 * outside 1..5 are clamped, so a lookup never fails.
 */
package ru.sollenix.vocaberry.domain.firebase;

import android.content.Context;

import ru.sollenix.vocaberry.R;

/**
 * Lesson difficulty levels 1..5 (FbLesson.difficulty) with their names.
 */
public enum FbLessonDifficulty {
    VERY_EASY(1, R.string.very_easy),
    EASY(2, R.string.easy),
    MEDIUM(3, R.string.medium),
    HARD(4, R.string.hard),
    VERY_HARD(5, R.string.very_hard);

    private final int number;
    private final int stringRes;

    FbLessonDifficulty(int number, int stringRes) {
        this.number = number;
        this.stringRes = stringRes;
    }

    /**
     * Levels below 1 count as VERY_EASY and above 5 as VERY_HARD.
     */
    public static FbLessonDifficulty getDifficultyByNumber(int number) {
        for (FbLessonDifficulty difficulty : values()) {
            if (difficulty.number == number) {
                return difficulty;
            }
        }
        // Reached only when no level matches: 0 or -3 gives VERY_EASY, 6 or 42 gives VERY_HARD.
        return number < VERY_EASY.number ? VERY_EASY : VERY_HARD;
    }

    public String getDifficultyString(Context context) {
        // The name is looked up through the given context on each call, so it follows that
        // context's language.
        return context.getString(stringRes);
    }
}
