/*
 * Immutable holder: the three ints are set once in the constructor and only read afterwards, with
 * no range checks, so zero or negative values pass through. Its fields are all primitive, so
 * default Java serialization covers it.
 */
package ru.sollenix.vocaberry.sound;

import java.io.Serializable;

/**
 * Microphone dispatcher settings: sample rate, buffer size and buffer overlap (in samples).
 */
public class AudioDispatcherSettings implements Serializable {
    private final int sampleRate;
    private final int audioBufferSize;
    private final int bufferOverlap;

    public AudioDispatcherSettings(int sampleRate, int audioBufferSize, int bufferOverlap) {
        this.sampleRate = sampleRate;
        this.audioBufferSize = audioBufferSize;
        this.bufferOverlap = bufferOverlap;
    }

    public int sampleRate() {
        return sampleRate;
    }

    public int audioBufferSize() {
        return audioBufferSize;
    }

    public int bufferOverlap() {
        return bufferOverlap;
    }

    @Override
    public String toString() {
        // Compact form for logs, e.g. sr=44100 abs=2048 bo=1024.
        return "sr=" + sampleRate + " abs=" + audioBufferSize + " bo=" + bufferOverlap;
    }
}
