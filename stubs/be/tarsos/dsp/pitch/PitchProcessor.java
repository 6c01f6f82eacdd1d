// Stand-in for TarsosDSP (be.tarsos.dsp.pitch.PitchProcessor): YIN pitch detection on every buffer, result to a handler.
package be.tarsos.dsp.pitch;

import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;

public class PitchProcessor implements AudioProcessor {

    /** The names are kept for stored settings; every one of them is served by the YIN detector below. */
    public enum PitchEstimationAlgorithm {
        YIN, MPM, FFT_YIN, DYNAMIC_WAVELET, FFT_PITCH, AMDF
    }

    private static final double THRESHOLD = 0.20;
    private final float sampleRate;
    private final float[] yinBuffer;
    private final PitchDetectionHandler handler;

    /**
     * algorithm is never read here. TarsosDSP's constructor creates a separate detector for each
     * enum value, so MPM, AMDF and the others give YIN results only in this stub.
     */
    public PitchProcessor(PitchEstimationAlgorithm algorithm, float sampleRate, int bufferSize, PitchDetectionHandler handler) {
        this.sampleRate = sampleRate;
        this.yinBuffer = new float[bufferSize / 2];
        this.handler = handler;
    }

    @Override
    public boolean process(AudioEvent audioEvent) {
        handler.handlePitch(getPitch(audioEvent.getFloatBuffer()), audioEvent);
        return true;
    }

    @Override
    public void processingFinished() {
    }

    /** YIN (de Cheveigné & Kawahara 2002): difference function, cumulative mean normalisation, absolute threshold, parabolic interpolation. */
    private PitchDetectionResult getPitch(float[] audio) {
        int half = Math.min(yinBuffer.length, audio.length / 2);
        if (half < 3) return new PitchDetectionResult(-1, 0, false);
        for (int tau = 0; tau < half; tau++) {
            double sum = 0;
            for (int i = 0; i < half; i++) {
                double delta = audio[i] - audio[i + tau];
                sum += delta * delta;
            }
            yinBuffer[tau] = (float) sum;
        }
        yinBuffer[0] = 1;
        double runningSum = 0;
        for (int tau = 1; tau < half; tau++) {
            runningSum += yinBuffer[tau];
            yinBuffer[tau] = runningSum == 0 ? 1 : (float) (yinBuffer[tau] * tau / runningSum);
        }
        int tauEstimate = -1;
        for (int tau = 2; tau < half; tau++) {
            if (yinBuffer[tau] < THRESHOLD) {
                while (tau + 1 < half && yinBuffer[tau + 1] < yinBuffer[tau]) tau++;
                tauEstimate = tau;
                break;
            }
        }
        if (tauEstimate == -1) return new PitchDetectionResult(-1, 0, false);
        float probability = 1 - yinBuffer[tauEstimate];
        float betterTau = tauEstimate;
        if (tauEstimate + 1 < half) {
            float s0 = yinBuffer[tauEstimate - 1];
            float s1 = yinBuffer[tauEstimate];
            float s2 = yinBuffer[tauEstimate + 1];
            float denominator = 2 * (2 * s1 - s2 - s0);
            if (denominator != 0) betterTau = tauEstimate + (s2 - s0) / denominator;
        }
        return new PitchDetectionResult(sampleRate / betterTau, probability, true);
    }
}
