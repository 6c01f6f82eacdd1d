/*
 * Binds Java to the native liveEffect library, which the static block loads when the enum class is
 * first initialized. The native methods handle creation, device and API selection, volume and the
 * effect switch. setDefaultStreamValues reads the output sample rate and frames per buffer from
 * AudioManager as strings, parses them to int and hands them to native code.
 */
package ru.sollenix.vocaberry.oboe;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public enum LiveEffectEngine {
    INSTANCE;

    static {
        System.loadLibrary("liveEffect");
    }

    public static native void native_setDefaultStreamValues(int sampleRate, int framesPerBurst);

    public static native void setRecordingDeviceId(int deviceId);

    public static native void setPlaybackDeviceId(int deviceId);

    public static native boolean create();

    public static native void setVolume(int volume);

    public static native void delete();

    public static native boolean isAAudioSupported();

    public static native boolean setAPI(int apiType);

    public static native boolean setEffectOn(boolean isOn);

    public static void setDefaultStreamValues(Context context) {
        // These AudioManager properties need API 17, so on older devices nothing is passed to
        // native code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int sampleRate = Integer.parseInt(
                    am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
            int framesPerBurst = Integer.parseInt(
                    am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
            native_setDefaultStreamValues(sampleRate, framesPerBurst);
        }
    }
}
