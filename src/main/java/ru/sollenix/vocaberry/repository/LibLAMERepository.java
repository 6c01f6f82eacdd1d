/*
 * Converts a WAV file to MP3 with the LAME wrapper on a background AsyncTask and reports start,
 * failure and finish through LibLAMEInterface callbacks posted to the given Activity's UI thread.
 * The two paths travel through fields that EncodeTask reads, so they hold the values of the latest
 * startEncode call. encode opens the wave, builds an encoder that matches its sample rate and
 * channels, converts in chunks, flushes, closes the output and releases both the reader and the
 * encoder.
 */
package ru.sollenix.vocaberry.repository;

import android.app.Activity;
import android.os.AsyncTask;

import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import com.naman14.androidlame.WaveReader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import ru.sollenix.vocaberry.utils.HelperFileManager;

public class LibLAMERepository {

    /**
     * 8192 serves as the output stream buffer size, the sample count of each read and the size of
     * the MP3 chunk buffer.
     */
    private static final int OUTPUT_STREAM_BUFFER = 8 * 1024;
    private LibLAMEInterface libLAMEInterface;
    private String inputFilePath;
    private String outputFilePath;
    private Activity activity;
    private WaveReader waveReader;
    private BufferedOutputStream outputStream;

    public LibLAMERepository(LibLAMEInterface libLAMEInterface, Activity activity)
    {
        this.libLAMEInterface = libLAMEInterface;
        this.activity = activity;
    }
    private void encode(String inputFilePath, String outputFilePath) {
        // With a null Activity no callback is posted at all, but encoding still runs.
        if (activity != null) activity.runOnUiThread(this::start);
        File input = new File(inputFilePath);
        waveReader = new WaveReader(input);
        try {
            waveReader.openWave();
        } catch (IOException e) {
            if (activity != null) activity.runOnUiThread(this::fail);
            e.printStackTrace();
            // No encoder exists yet, so only the wave reader is closed.
            release(null);
            return;
        }
        // The output keeps the input's sample rate and channel count, with the bitrate fixed at
        // 128 kbps and the LAME quality at 5.
        AndroidLame androidLame = new LameBuilder()
                .setInSampleRate(waveReader.getSampleRate())
                .setOutChannels(waveReader.getChannels())
                .setOutBitrate(128)
                .setOutSampleRate(waveReader.getSampleRate())
                .setQuality(5)
                .build();
        OutputStream outputStream = HelperFileManager.getOutputStream(outputFilePath);
        if (outputStream == null) {
            if (activity != null) activity.runOnUiThread(this::fail);
            release(androidLame);
            return;
        }
        this.outputStream = new BufferedOutputStream(outputStream, OUTPUT_STREAM_BUFFER);
        short[] leftBuffer = new short[OUTPUT_STREAM_BUFFER];
        short[] rightBuffer = new short[OUTPUT_STREAM_BUFFER];
        byte[] mp3buf = new byte[OUTPUT_STREAM_BUFFER];
        int bytesRead = -1;
        int outputSize = -1;
        // Stereo input is read into separate left and right buffers; any other channel count takes
        // the mono path.
        int channels = waveReader.getChannels();
        boolean readFailed = false;
        while (true) {
            // a failed read is reported and ends reading
            try {
                if (channels == 2) {
                    bytesRead = waveReader.read(leftBuffer, rightBuffer, OUTPUT_STREAM_BUFFER);
                    if (bytesRead > 0) {
                        outputSize = androidLame.encode(leftBuffer, rightBuffer, bytesRead, mp3buf);
                    } else {
                        // A read of 0 or less means the data has ended and leaves the loop
                        // normally.
                        break;
                    }
                } else {
                    bytesRead = waveReader.read(leftBuffer, OUTPUT_STREAM_BUFFER);
                    if (bytesRead > 0) {
                        // Mono samples are passed as both the left and the right input.
                        outputSize = androidLame.encode(leftBuffer, leftBuffer, bytesRead, mp3buf);
                    } else {
                        break;
                    }
                }
            } catch (IOException e) {
                if (activity != null) activity.runOnUiThread(this::fail);
                e.printStackTrace();
                readFailed = true;
                break;
            }
            // A failed write posts fail and reading goes on; readFailed stays false, so finish can
            // still be posted after a clean close.
            if (outputSize > 0) {
                try {
                    this.outputStream.write(mp3buf, 0, outputSize);
                } catch (IOException e) {
                    if (activity != null) activity.runOnUiThread(this::fail);
                    e.printStackTrace();
                }
            }
        }
        // flush emits the frames LAME still holds. The stream is then closed and finish is posted
        // unless a read failed.
        outputSize = androidLame.flush(mp3buf);
        try {
            try {
                if (outputSize > 0) {
                    this.outputStream.write(mp3buf, 0, outputSize);
                }
            } finally {
                this.outputStream.close();
            }
            if (activity != null && !readFailed) activity.runOnUiThread(this::finish);
        } catch (IOException e) {
            if (activity != null) activity.runOnUiThread(this::fail);
            e.printStackTrace();
        }
        release(androidLame);
    }

    /**
     * Closes the encoder when one was built, then the wave file; a close error is only printed.
     */
    private void release(AndroidLame androidLame) {
        if (androidLame != null) androidLame.close();
        try {
            waveReader.closeWaveFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void fail() {
        if (libLAMEInterface != null) libLAMEInterface.fail();
    }

    private void finish() {
        if (libLAMEInterface != null) libLAMEInterface.finish();
    }

    private void start() {
        if (libLAMEInterface != null) libLAMEInterface.start();
    }

    public void startEncode(String inputFilePath, String outputFilePath) {
        this.inputFilePath = inputFilePath;
        this.outputFilePath = outputFilePath;
        new EncodeTask().execute();
    }

    /**
     * The private start, fail and finish helpers call these on the UI thread and skip the call
     * when the listener is null.
     */
    public interface LibLAMEInterface {
        void start();

        void progress();

        void finish();

        void fail();
    }

    /**
     * Runs encode off the main thread and defines no completion hook, so results arrive only
     * through the callbacks.
     */
    private class EncodeTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            encode(inputFilePath, outputFilePath);
            return null;
        }
    }
}
