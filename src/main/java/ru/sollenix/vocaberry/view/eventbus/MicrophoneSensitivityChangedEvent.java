package ru.sollenix.vocaberry.view.eventbus;

/**
 * The new silence threshold of the microphone in dB (negative).
 */
public class MicrophoneSensitivityChangedEvent {

    private final float microphoneSensitivity;

    public MicrophoneSensitivityChangedEvent(float microphoneSensitivity) {
        this.microphoneSensitivity = microphoneSensitivity;
    }

    public float getMicrophoneSensitivity() {
        return microphoneSensitivity;
    }
}
