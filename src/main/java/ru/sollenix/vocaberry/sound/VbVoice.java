package ru.sollenix.vocaberry.sound;

/**
 * One pitch reading of the singer's voice at a song time.
 */
public class VbVoice {
    private final float pitchInHz;
    private final Long ms;
    // Screen Y of the reading, kept once computed for drawing
    private Float cacheY;

    public VbVoice(float pitchInHz, Long ms) {
        this.pitchInHz = pitchInHz;
        this.ms = ms;
    }

    public Long ms() {
        return ms;
    }

    public float pitchInHz() {
        return pitchInHz;
    }

    public Float cacheY() {
        return cacheY;
    }

    public void setCacheY(Float cacheY) {
        this.cacheY = cacheY;
    }
}
