/*
 * Starts and stops the native live audio effect through LiveEffectEngine. start passes the
 * device's default stream values, creates the engine, picks AAudio when supported and OpenSL ES
 * otherwise, and then turns the effect on; stop switches the effect off and deletes the engine.
 */
package ru.sollenix.vocaberry.oboe;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class LiveEffect {

    /**
     * Values handed to setAPI to choose the audio backend.
     */
    private static final int OBOE_API_AAUDIO = 0;
    private static final int OBOE_API_OPENSL_ES = 1;
    private static boolean isPlaying = false;

    public static void setVolume(int value) {
        LiveEffectEngine.setVolume(value);
    }

    public static void start(Context context) {

        LiveEffectEngine.setDefaultStreamValues(context);

        LiveEffectEngine.create();
        if (LiveEffectEngine.isAAudioSupported()) {
            LiveEffectEngine.setAPI(OBOE_API_AAUDIO);
        } else {
            LiveEffectEngine.setAPI(OBOE_API_OPENSL_ES);
        }
        boolean hasRecordingPermission =
                (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED);
        // Without RECORD_AUDIO the engine stays created with the effect off, and no permission is
        // requested here.
        if (!hasRecordingPermission) {
            return;
        }
        boolean isOn = false;
        int counter = 0;
        // Calls setEffectOn at most three times and stops at the first success; isPlaying ends up
        // holding the last result.
        while (!isOn && counter < 3) {
            isOn = LiveEffectEngine.setEffectOn(true);
            counter++;
            isPlaying = isOn;
        }
    }

    public static void stop() {
        LiveEffectEngine.setEffectOn(false);
        isPlaying = false;
        LiveEffectEngine.delete();
    }
}
