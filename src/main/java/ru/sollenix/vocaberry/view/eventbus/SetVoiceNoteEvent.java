package ru.sollenix.vocaberry.view.eventbus;

import ru.sollenix.vocaberry.domain.music.NoteSign;

/**
 * The user's speaking note, found from the voice.
 */
public class SetVoiceNoteEvent {

    private final NoteSign voiceNote;

    public SetVoiceNoteEvent(NoteSign voiceNote) {
        this.voiceNote = voiceNote;
    }

    public NoteSign getVoiceNote() {
        return voiceNote;
    }
}
