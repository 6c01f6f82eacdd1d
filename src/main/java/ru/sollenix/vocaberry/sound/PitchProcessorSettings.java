/*
 * Serializable value holding the pitch estimation algorithm, sample rate and buffer size that the
 * dispatchers pass to TarsosDSP's PitchProcessor. The two-argument constructor selects FFT_YIN.
 */
package ru.sollenix.vocaberry.sound;

import be.tarsos.dsp.pitch.PitchProcessor;

import java.io.Serializable;

public class PitchProcessorSettings implements Serializable {

	private final PitchProcessor.PitchEstimationAlgorithm pitchEstimationAlgorithm;
	private final float sampleRate;
	private final int audioBufferSize;

	public PitchProcessorSettings(PitchProcessor.PitchEstimationAlgorithm pitchEstimationAlgorithm, float sampleRate, int audioBufferSize) {
		this.pitchEstimationAlgorithm = pitchEstimationAlgorithm;
		this.sampleRate = sampleRate;
		this.audioBufferSize = audioBufferSize;
	}

	public PitchProcessorSettings(float sampleRate, int audioBufferSize) {
		this(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, sampleRate, audioBufferSize);
	}

	/**
	 * Float division gives buffers per second, e.g. 44100 / 2048 ≈ 21.5; a larger buffer yields
	 * fewer readings per second.
	 */
	public float latencyBenchmark() {
		return sampleRate / audioBufferSize;
	}

	public PitchProcessor.PitchEstimationAlgorithm pitchEstimationAlgorithm() {
		return pitchEstimationAlgorithm;
	}

	public float sampleRate() {
		return sampleRate;
	}

	public int audioBufferSize() {
		return audioBufferSize;
	}

	@Override
	public String toString() {
		return  "pea=" + pitchEstimationAlgorithm.name() +  " sr=" + sampleRate + " abs=" + audioBufferSize;
	}

	public String pitchEstimationAlgorithmName() {
		return pitchEstimationAlgorithm.name();
	}
}
