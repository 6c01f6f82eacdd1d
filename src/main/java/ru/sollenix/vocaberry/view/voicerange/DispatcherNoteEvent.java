/*
 * Immutable value holding one detected pitch in hertz and the wall-clock millisecond time it was
 * stamped, posted on the event bus by the tutorial's pitch callback.
 */
package ru.sollenix.vocaberry.view.voicerange;

public class DispatcherNoteEvent {
    private final float vbNoteHz;
    private final long currentTimeMs;

    public DispatcherNoteEvent(float vbNoteHz, long currentTimeMs) {
        this.vbNoteHz = vbNoteHz;
        this.currentTimeMs = currentTimeMs;
    }

    public float getVbNoteHz() {
        return vbNoteHz;
    }

    public long getCurrentTimeMs() {
        return currentTimeMs;
    }
}
