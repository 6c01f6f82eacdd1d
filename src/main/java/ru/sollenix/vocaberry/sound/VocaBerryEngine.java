package ru.sollenix.vocaberry.sound;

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
}
