/*
 * Runs microphone pitch detection on a background thread and forwards each positive, non-silent
 * pitch in hertz to a PitchListener, optionally also writing the audio to a file. The mode is
 * fixed at construction: the file constructor switches to MODE_WITH_RECORD_IN_FILE only if the
 * file opens. In pitch-only mode pause and reset stop the dispatcher, while in record mode they
 * act on the writer and echo processors and keep the dispatcher running. The dispatcherStarted
 * flag lets start and stop skip work when the dispatcher is already running or already stopped.
 */
package ru.sollenix.vocaberry.sound;

import android.util.Log;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.pitch.PitchDetectionHandler;
import be.tarsos.dsp.pitch.PitchDetectionResult;
import be.tarsos.dsp.pitch.PitchProcessor;

import com.google.firebase.crash.FirebaseCrash;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

import ru.sollenix.vocaberry.sound.tarsos.BufferSizeNoLimitAudioDispatcherFactory;

public class PitchDispatcher {

    enum Mode {
        MODE_PITCH_ONLY,
        MODE_WITH_RECORD_IN_FILE
    }

    private final AudioSettings audioSettings;
    private AudioDispatcher dispatcher;
    private final PitchListener pitchListener;
    private VoiceRecordWriterProcessor voiceRecordWriterProcessor;
    /**
     * Opened read-write by setVoiceRecordFile and handed to a new writer processor each time
     * initDispatcher runs in record mode.
     */
    private RandomAccessFile voiceRecordFile;
    private int duration;
    private Mode modeFlag = Mode.MODE_PITCH_ONLY;
    private boolean dispatcherStarted = false;
    private VoiceEchoProcessor voiceEchoProcessor;



    public PitchDispatcher(AudioSettings audioSettings, PitchListener pitchListener) {
        this.audioSettings = audioSettings;
        this.pitchListener = pitchListener;
    }

    public PitchDispatcher(AudioSettings audioSettings, PitchListener pitchListener, File voiceRecordFile, int duration) {
        this(audioSettings, pitchListener);
        this.duration = duration;
        setVoiceRecordFile(voiceRecordFile);
    }

    /**
     * Builds a fresh dispatcher each call; in record mode the writer is added before the pitch
     * processor, so it receives each buffer first.
     */
    private void initDispatcher() {
        dispatcher =
                BufferSizeNoLimitAudioDispatcherFactory.fromDefaultMicrophone(audioSettings.getAudioDispatcherSettings().sampleRate(),
                audioSettings.getAudioDispatcherSettings().audioBufferSize(),
                audioSettings.getAudioDispatcherSettings().bufferOverlap());

        System.currentTimeMillis();
        PitchDetectionHandler pdh = (PitchDetectionResult result, AudioEvent e) -> {
            final float pitchInHz = result.getPitch();

            // dbLevel is read on every event, so setMicrophoneSensitivity takes effect on a
            // running dispatcher.
            if (pitchInHz > 0 && !e.isSilence(audioSettings.dbLevel())) {

                Log.d("VOICE_SECOND_PROBLEM", "pitchInHz: " +  pitchInHz);
                // Called on the dispatcher's background thread.
                pitchListener.change(pitchInHz) ;
            }
        };

        if (modeFlag == Mode.MODE_WITH_RECORD_IN_FILE) {
            TarsosDSPAudioFormat audioFormat = dispatcher.getFormat();
            voiceRecordWriterProcessor = new VoiceRecordWriterProcessor(audioFormat, voiceRecordFile, duration);
            dispatcher.addAudioProcessor(voiceRecordWriterProcessor);
        }

        AudioProcessor pitchProcessor = new PitchProcessor(audioSettings.getPitchProcessorSettings().pitchEstimationAlgorithm(),
                audioSettings.getPitchProcessorSettings().sampleRate(),
                audioSettings.getPitchProcessorSettings().audioBufferSize(), pdh);


        dispatcher.addAudioProcessor(pitchProcessor);

    }

    /**
     * Only acts in record mode once initDispatcher has created the writer; otherwise does nothing.
     */
    void rewind(int from, int to) {
        if (modeFlag == Mode.MODE_WITH_RECORD_IN_FILE && voiceRecordWriterProcessor != null) {
            voiceRecordWriterProcessor.rewind(from, to);
        }
    }

    public void start(){
        switch (modeFlag) {
            case MODE_PITCH_ONLY: {
                if (!dispatcherStarted) {
                    initDispatcher();
                    startDispatcher();
                }
            }
            // Set whether or not the dispatcher was just built, so a repeated start in pitch-only
            // mode does nothing.
            dispatcherStarted = true;
            break;
            case MODE_WITH_RECORD_IN_FILE: {
                if (!dispatcherStarted) {
                    initDispatcher();
                    startDispatcher();
                    dispatcherStarted = true;
                }
                // Runs on every start in record mode, so after a pause recording resumes on the
                // same dispatcher without rebuilding it.
                voiceRecordWriterProcessor.startRecording();
                if (voiceEchoProcessor != null) voiceEchoProcessor.play();
            }
            break;
            default:
        }

    }

    /**
     * Clearing the flag makes the next start() build a new dispatcher through initDispatcher.
     */
    public void stop() {
        if (dispatcherStarted) {
            stopDispatcher();
        }
        dispatcherStarted = false;
    }

    /**
     * Pitch-only mode stops the dispatcher, while record mode resets the processors and leaves the
     * dispatcher running.
     */
    public void reset() {
        switch (modeFlag) {
            case MODE_PITCH_ONLY: {
                stop();
            }
            break;
            case MODE_WITH_RECORD_IN_FILE: {
                if (voiceRecordWriterProcessor != null) voiceRecordWriterProcessor.reset();
                if (voiceEchoProcessor != null) voiceEchoProcessor.reset();
            }
            break;
            default:
        }
    }

    /**
     * If the file cannot be opened the mode stays pitch-only and the failure is reported, so pitch
     * detection still works.
     */
    private void setVoiceRecordFile(File voiceRecordFile) {
        try {
            this.voiceRecordFile = new RandomAccessFile(voiceRecordFile, "rw");
            modeFlag = Mode.MODE_WITH_RECORD_IN_FILE;
        } catch (FileNotFoundException e) {
            modeFlag = Mode.MODE_PITCH_ONLY;
            FirebaseCrash.report(new Exception("Cannot record voice", e));
            Log.e("VOCABERRY", "Cannot record voice", e);
        }
    }

    /**
     * Mirrors reset: pitch-only stops the dispatcher, while record mode only halts recording and
     * echo playback.
     */
    public void pause() {
        switch (modeFlag) {
            case MODE_PITCH_ONLY: {
                stop();
            }
            break;
            case MODE_WITH_RECORD_IN_FILE: {
        if (voiceRecordWriterProcessor != null) voiceRecordWriterProcessor.stopRecording();
        if (voiceEchoProcessor != null) voiceEchoProcessor.pause();
            }
            break;
            default:
        }
    }

    private void startDispatcher () {
        switch (modeFlag) {
            case MODE_PITCH_ONLY: {
                runDispatcher();
            }
            break;
            case MODE_WITH_RECORD_IN_FILE: {
                runDispatcher();
            }
            break;
            default:
        }
    }

    /**
     * dispatcher.run() blocks until stopped, so it runs on its own new thread.
     */
    private void runDispatcher() {
        (new Thread(() -> {
            Log.i("DISPATCHER", "start dispatcher.run()");
            try {
            dispatcher.run();
            } catch (Error e) {
                // Report the failure and restart the dispatcher once
                FirebaseCrash.report(e);
                // Only a dispatcher still running is replaced; initDispatcher overwrites the
                // field, so later stop() calls reach the new one.
                if (!dispatcher.isStopped()) {
                    dispatcher.stop();
                    initDispatcher();
                    dispatcher.run();
                }
            }
            Log.i("DISPATCHER", "end dispatcher.run()");
        })).start();
    }

    /**
     * Exceptions are logged as warnings rather than thrown, so stop() still clears
     * dispatcherStarted.
     */
    private void stopDispatcher() {
        try {
            dispatcher.stop();
        } catch ( Exception e) {
            Log.w("DISPATCHER", e.getMessage(), e);
        }

    }

    public void setMicrophoneSensitivity(double userAdjustedValue) {
        audioSettings.setDbLevel(userAdjustedValue);
    }

    /**
     * Has an effect only in record mode with an echo processor present.
     */
    public void setVoiceVolume(float volume) {
        if (modeFlag == Mode.MODE_WITH_RECORD_IN_FILE && voiceEchoProcessor != null) {
            voiceEchoProcessor.setVolume(volume);
        }
    }


}
