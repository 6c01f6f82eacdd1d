package ru.sollenix.vocaberry.sound;

import androidx.lifecycle.LiveData;

/**
 * Playback and scoring contract. Positions are set and read in milliseconds, but rewinding takes a
 * tick difference.
 */
public interface VocaBerryEngine {
    void setNewMidiFile(VbMidiFile midiFile);

    void setAudioSettings(AudioSettings audioSettings);

    /**
     * Snapshot source for building results, including one taken before a stop.
     */
    VbExerciseProgress exerciseProgress();

    VbExerciseResult getVbExerciseResult();

    void play();

    void pause();

    void stop();

    void reset();

    boolean isPlaying();

    void setProgressInMs(int progress);

    int getProgressInMs();

    void rewindProgressInTicks(int tickDiff);

    int getMediaPlayerCurrentPosition();

    long durationInMs();

    void setMusicVolume(float newVolume);

    void setVoiceVolume(float newVolume);

    void setMicrophoneSensitivity(double microphoneSensitivity);

    void setVoiceProgress(VoiceProgress voiceProgress);

    void setGameAudioSettings(GameAudioSettings gameAudioSettings);

    void changeCalcDifficulty(float newDifficult);

    void setSoundSettings();

    VoiceProgress voiceProgress();

    /**
     * Ends the exercise at once, as if the song had reached its end.
     */
    void onFinish();

    /**
     * The song position shown to the user while playing; it counts the time sung along.
     */
    void setCurrentMs(Long ms);

    /**
     * Seconds of the song played while the screen reported positions.
     */
    long getSignDurationSec();

    /**
     * True shortly before the next sung note starts, false otherwise.
     */
    LiveData<Boolean> getLiveReadyEvent();

    float getMusicVolume();

    double getMicrophoneSensitivity();

    GameAudioSettings getGameAudioSettings();
}
