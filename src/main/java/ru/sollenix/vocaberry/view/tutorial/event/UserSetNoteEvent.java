package ru.sollenix.vocaberry.view.tutorial.event;

import ru.sollenix.vocaberry.domain.music.NoteSign;

/**
 * The user picked the low or the high end of the vocal range.
 */
public class UserSetNoteEvent {

    private final Type type;
    private final NoteSign note;

    public UserSetNoteEvent(Type type, NoteSign note) {
        this.type = type;
        this.note = note;
    }

    public Type getType() {
        return type;
    }

    public NoteSign getNote() {
        return note;
    }

    @Override
    public String toString() {
        return "UserSetNoteEvent{type=" + type + ", note=" + note + "}";
    }

    public enum Type {
        LOW, HIGH
    }
}
