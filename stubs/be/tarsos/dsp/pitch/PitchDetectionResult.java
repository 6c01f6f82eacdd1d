// Stand-in for TarsosDSP (be.tarsos.dsp.pitch.PitchDetectionResult): pitch in Hz (-1 if none) with its probability.
package be.tarsos.dsp.pitch;

public class PitchDetectionResult {
    private final float pitch;
    private final float probability;
    private final boolean pitched;

    /**
     * Values are fixed at construction here; TarsosDSP's result class has setters.
     */
    public PitchDetectionResult(float pitch, float probability, boolean pitched) {
        this.pitch = pitch;
        this.probability = probability;
        this.pitched = pitched;
    }

    public float getPitch() {
        return pitch;
    }

    public float getProbability() {
        return probability;
    }

    public boolean isPitched() {
        return pitched;
    }
}
