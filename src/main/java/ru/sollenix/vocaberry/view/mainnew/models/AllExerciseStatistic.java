/*
 * Immutable totals of the user's exercise results. Counts are exposed as raw numbers or as display
 * strings, and the hit percentage is computed on each call rather than stored.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

/**
 * Totals over every scored exercise, for the progress tab.
 */
public class AllExerciseStatistic {
    private final int userNoteCount;
    private final int correctNoteCount;
    private final long lastDate;
    private final int secondsSang;
    private final int completedExercises;

    public AllExerciseStatistic(int userNoteCount, int correctNoteCount, long lastDate, int secondsSang, int completedExercises) {
        this.userNoteCount = userNoteCount;
        this.correctNoteCount = correctNoteCount;
        this.lastDate = lastDate;
        this.secondsSang = secondsSang;
        this.completedExercises = completedExercises;
    }

    public int getCompletedExercises() {
        return completedExercises;
    }

    public String getCompletedExercisesToString() {
        return String.valueOf(completedExercises);
    }

    public String getHitNoteCountToString() {
        return String.valueOf(correctNoteCount);
    }

    public int getAllSingDuration() {
        return secondsSang;
    }

    /**
     * Share of hit notes among all notes, truncated: 13 of 16 gives "81%".
     */
    public String getAveragePercentToString() {
        // Multiplying before the integer division keeps the whole percent; dividing first would
        // give 0 for any partial hit rate. A zero note total yields 0% instead of an
        // ArithmeticException.
        int percent = userNoteCount == 0 ? 0 : correctNoteCount * 100 / userNoteCount;
        return percent + "%";
    }

    public long getLastDate() {
        return lastDate;
    }
}
