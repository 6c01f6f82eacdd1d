package ru.sollenix.vocaberry.sound;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;

//Plays back the processed audio through an AudioTrack.
public class VoiceEchoProcessor implements AudioProcessor {
    private final AudioTrack audioTrack;
    private boolean isPlaying;

    /**
     * Creates a new audio echo processor.
     * @param format A format specifying the properties of the audio stream (e.g. sample rate, bits per sample).
     */
    VoiceEchoProcessor(TarsosDSPAudioFormat format){
        // Uses STREAM_MUSIC by default.
        this(format, AudioManager.STREAM_MUSIC);
    }

    /**
     * Creates a new audio echo processor.
     * @param format A format specifying the properties of the audio stream (e.g. sample rate, bits per sample).
     * @param streamType Value representing the type of stream according to AudioManager.
     */
    private VoiceEchoProcessor(TarsosDSPAudioFormat format, int streamType) {
        //Some sanity checks.
        if(format.getChannels()!=1){
            // Only mono is accepted because the AudioTrack is opened as mono 16-bit PCM, and
            // process() relies on 2 bytes per sample.
            throw new IllegalArgumentException("TarsosDSP only supports mono audio channel count: " + format.getChannels());
        }
        //Set up the AudioTrack (the interface to the speaker).
        int sampleRate = (int) format.getSampleRate();
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(streamType, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        audioTrack.play();
        isPlaying = true;
    }

    @Override
    public boolean process(AudioEvent audioEvent) {
        // Returning false stops the rest of the TarsosDSP processor chain for this event while
        // paused.
        if(!isPlaying)
            return false;
        // Skip the overlapping samples and write only the new ones (2 bytes per sample)
        int amountOfCooledSamples = audioEvent.getOverlap();
        // With a buffer of 2048 samples and an overlap of 1024, it writes 1024 samples (2048
        // bytes) starting at byte offset 2048.
        int amountOfSamplesToWrite = audioEvent.getBufferSize() - amountOfCooledSamples;
        byte[] audioBuffer = audioEvent.getByteBuffer();
        audioTrack.write(audioBuffer, amountOfCooledSamples * 2, 2 * amountOfSamplesToWrite);
        return true;
    }

    /**
     * After release() the track cannot be played, paused or flushed again.
     */
    @Override
    public void processingFinished() {
        audioTrack.flush();
        audioTrack.stop();
        audioTrack.release();
    }

    public void reset() {
        audioTrack.flush();
    }

    /**
     * The flag is cleared first so process() stops writing to the track.
     */
    public void pause() {
        isPlaying = false;
        audioTrack.pause();
    }

    public void play() {
        isPlaying = true;
        audioTrack.play();
    }

    public void setVolume(float volume) {
        audioTrack.setStereoVolume(volume, volume);
    }
}
