/*
 * Listens to the default microphone through TarsosDSP and reports a note to the NoteListener only
 * once the recent readings agree. start() builds the dispatcher from the audio settings, attaches
 * a pitch processor whose handler feeds a LastNotes history, and runs the blocking dispatcher loop
 * on a new thread. stop() stops that dispatcher, so start() must come first.
 */
package ru.sollenix.vocaberry.sound;

import android.util.Log;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;
import be.tarsos.dsp.io.android.AudioDispatcherFactory;
import be.tarsos.dsp.pitch.PitchDetectionHandler;
import be.tarsos.dsp.pitch.PitchDetectionResult;
import be.tarsos.dsp.pitch.PitchProcessor;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public class NoteDispatcher {

	private final AudioSettings  audioSettings;
	private AudioDispatcher dispatcher;
	private final NoteListener noteListener;
	private final LastNotes lastNotes;

	public NoteDispatcher(AudioSettings audioSettings, Long valuesLimit, NoteListener noteListener) {
		this.audioSettings = audioSettings;
		this.noteListener = noteListener;
		this.lastNotes = new LastNotes(valuesLimit);
	}

	public void start() {

		dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(audioSettings.getAudioDispatcherSettings().sampleRate(),
				audioSettings.getAudioDispatcherSettings().audioBufferSize(),
				audioSettings.getAudioDispatcherSettings().bufferOverlap());

		PitchDetectionHandler pdh = (PitchDetectionResult result, AudioEvent e) -> {

			final float pitchInHz = result.getPitch();
			// Readings with a non-positive pitch or below the dbLevel silence threshold are
			// dropped before they reach the history.
			if (pitchInHz > 0 && !e.isSilence(audioSettings.dbLevel())) {
				Log.i("Test", "pitchInHz: " +  pitchInHz);
				NoteSign newSign = NoteSign.fromFrequency(pitchInHz);
                lastNotes.add(newSign);

                // Report the note only once it has been stable over the last readings
                if (lastNotes.allSame()) {
					// Runs on the dispatcher's background thread, not the thread that called
					// start().
					noteListener.change(newSign);
				}
			}
		};

		AudioProcessor pitchProcessor = new PitchProcessor(audioSettings.getPitchProcessorSettings().pitchEstimationAlgorithm(),
				audioSettings.getPitchProcessorSettings().sampleRate(),
				audioSettings.getPitchProcessorSettings().audioBufferSize(), pdh);

		dispatcher.addAudioProcessor(pitchProcessor);

		Thread thread = new Thread(new Runnable() {
			public void run() {
				Log.i("DISPATCHER", "start dispatcher.run()");
				dispatcher.run();
				Log.i("DISPATCHER", "end dispatcher.run()");
			}
		});
		thread.start();
	}

	public void stop() {
		// The dispatcher is only assigned in start(), so this requires a prior start() call.
		dispatcher.stop();
	}
}
