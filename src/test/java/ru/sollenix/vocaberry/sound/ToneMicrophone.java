package ru.sollenix.vocaberry.sound;

import org.robolectric.shadows.ShadowAudioRecord;

/** Feeds every AudioRecord the app opens with a sine tone, as a microphone would hear a singer. */
public final class ToneMicrophone {
    private ToneMicrophone() {
    }

    public static void play(double hz, double amplitude, int sampleRate) {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            private long n;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, n++) {
                    data[offset + i] = (short) (amplitude * Math.sin(2 * Math.PI * hz * n / sampleRate));
                }
                return size;
            }
        });
    }
}
