/*
 * Carries no data; only its class distinguishes it from the other event types here.
 */
package ru.sollenix.vocaberry.view.eventbus;

public class AddLessonsEvent {

    public AddLessonsEvent() {

    }
}
