/*
 * Pairs the GUID of the exercise to start with the GUID of the one after it. Both strings are
 * stored as given, so either may be null.
 */
package ru.sollenix.vocaberry.view.eventbus;

public class StartExerciseEvent {
    private String excerciseGuid;
    private String excerciseGuidNext;

    public StartExerciseEvent(String excerciseGuid, String excerciseGuidNext) {
        this.excerciseGuid = excerciseGuid;
        this.excerciseGuidNext = excerciseGuidNext;
    }

    public String getExerciseGuid() {
        return excerciseGuid;
    }

    public String getExcerciseGuidNext() {
        return excerciseGuidNext;
    }
}
