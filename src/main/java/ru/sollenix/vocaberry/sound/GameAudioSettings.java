package ru.sollenix.vocaberry.sound;

import android.content.Context;
import android.content.SharedPreferences;

import ru.sollenix.vocaberry.domain.C;

/**
 * The player's own sound settings from the game sound dialog ("SOUND_SETTINGS" preferences).
 */
public class GameAudioSettings {
    // Start value of the vocal track slider when nothing was saved
    private static final float VOICE_VOLUME_DEFAULT = 120f;

    private final float musicVolume;
    private final double dbLevel;
    private final float voiceVolume;

    public GameAudioSettings(float musicVolume, double dbLevel, float voiceVolume) {
        this.musicVolume = musicVolume;
        this.dbLevel = dbLevel;
        this.voiceVolume = voiceVolume;
    }

    public static GameAudioSettings getGameAudioSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE);
        return new GameAudioSettings(
                prefs.getFloat("GAME_MUSIC_VOLUME", C.SHARED_SETTINGS.GAME_MUSIC_VOLUME_DEFAULT),
                prefs.getFloat("DB_LEVEL", C.SHARED_SETTINGS.GAME_MIC_SENSITIVITY_DEFAULT),
                prefs.getFloat("GAME_VOICE_VOLUME", VOICE_VOLUME_DEFAULT));
    }

    /**
     * 0..1.
     */
    public float getMusicVolume() {
        return musicVolume;
    }

    /**
     * Microphone threshold in dB (negative).
     */
    public double getDbLevel() {
        return dbLevel;
    }

    /**
     * Vocal track volume in percent.
     */
    public float getVoiceVolume() {
        return voiceVolume;
    }
}
