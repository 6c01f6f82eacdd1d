/*
 * Holds no fields; the class itself is the whole message.
 */
package ru.sollenix.vocaberry.view.eventbus;

public class RecalculateLessonsEvent {
    public RecalculateLessonsEvent() {
    }
}
