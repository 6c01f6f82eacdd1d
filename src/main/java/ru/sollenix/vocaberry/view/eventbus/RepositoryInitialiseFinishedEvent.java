/*
 * Carries a boxed Boolean outcome, which may be null; unboxing a null isSuccess result into a
 * boolean throws NullPointerException.
 */
package ru.sollenix.vocaberry.view.eventbus;

public class RepositoryInitialiseFinishedEvent {

    private Boolean isSuccess;

    public RepositoryInitialiseFinishedEvent(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public Boolean isSuccess() {
        return isSuccess;
    }
}
