package ru.sollenix.vocaberry.view.eventbus;

/**
 * Sent when an exercise is finished; the message is the exercise guid.
 */
public class FinishExerciseEvent {

    private final String message;

    public FinishExerciseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
