// Stand-in for FFmpeg-Android-Java (com.github.hiteshsondhi88.libffmpeg.FFmpeg): runs the one conversion the app asks for,
// "-i in.wav [-ar RATE] [-ac CHANNELS] [-b:a NNk] out.mp3", with the TAndroidLame stand-in (jump3r); other options are ignored.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import com.naman14.androidlame.WaveReader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FFmpeg {
    private static FFmpeg instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Thread running;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) instance = new FFmpeg();
        return instance;
    }

    /** Nothing to unpack: the encoder is in-process. */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        // Calls the handler at once on the caller's thread, where the library loads its binary in
        // a background task.
        handler.onStart();
        handler.onSuccess();
        handler.onFinish();
    }

    public boolean isFFmpegCommandRunning() {
        return running != null && running.isAlive();
    }

    /** Converts on a worker thread; the callbacks run on the main thread. */
    public synchronized void execute(String[] cmd, FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (isFFmpegCommandRunning()) throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        running = new Thread(() -> {
            mainHandler.post(handler::onStart);
            try {
                convert(cmd, handler);
                // The message is fixed, where the library passes ffmpeg's own output to onSuccess
                // and onFailure.
                mainHandler.post(() -> handler.onSuccess("Conversion finished"));
            } catch (Exception e) {
                mainHandler.post(() -> handler.onFailure(String.valueOf(e.getMessage())));
            }
            mainHandler.post(handler::onFinish);
        });
        running.start();
    }

    private void convert(String[] cmd, FFmpegExecuteResponseHandler handler) throws Exception {
        String input = null;
        int rate = 0, outChannels = 0, bitrate = 128;
        for (int i = 0; i < cmd.length - 2; i++) {
            String value = cmd[i + 1];
            if (cmd[i].equals("-i")) input = value;
            else if (cmd[i].equals("-ar")) rate = Integer.parseInt(value);
            else if (cmd[i].equals("-ac")) outChannels = Integer.parseInt(value);
            else if (cmd[i].equals("-b:a")) bitrate = Integer.parseInt(value.replaceAll("[kK]$", ""));
        }
        String output = cmd[cmd.length - 1];
        if (input == null || !output.toLowerCase(Locale.ROOT).endsWith(".mp3")) {
            throw new IllegalArgumentException("Only WAV to MP3 conversion is supported");
        }
        WaveReader reader = new WaveReader(new File(input));
        reader.openWave();
        int inChannels = reader.getChannels();
        // A mono input stays mono even with -ac 2, whereas ffmpeg would turn it into two channels.
        int channels = outChannels == 1 || inChannels == 1 ? 1 : 2;
        AndroidLame lame = new LameBuilder().setInSampleRate(reader.getSampleRate())
                .setOutSampleRate(rate > 0 ? rate : reader.getSampleRate()).setOutChannels(channels)
                .setOutBitrate(bitrate).build();
        int frames = reader.getSampleRate() / 4;
        short[] left = new short[frames], right = new short[frames];
        byte[] mp3 = new byte[frames * 2 + 8192];
        long done = 0;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(output))) {
            int n;
            while ((n = reader.read(left, right, frames)) > 0) {
                if (inChannels > 1 && channels == 1) {
                    for (int i = 0; i < n; i++) left[i] = (short) ((left[i] + right[i]) / 2);
                }
                out.write(mp3, 0, lame.encode(left, right, n, mp3));
                done += n;
                double seconds = (double) done / reader.getSampleRate();
                // Gives one time= string per quarter second of audio, where the library passes
                // each line that ffmpeg prints.
                String time = String.format(Locale.ROOT, "time=%02d:%02d:%05.2f", (int) seconds / 3600, (int) seconds / 60 % 60, seconds % 60);
                mainHandler.post(() -> handler.onProgress(time));
            }
            out.write(mp3, 0, lame.flush(mp3));
        }
    }
}
