// Stand-in for TarsosDSP (be.tarsos.dsp.io.PipedAudioStream): decodes any audio source to PCM through an external ffmpeg process.
package be.tarsos.dsp.io;

import java.io.IOException;
import java.io.InputStream;

public class PipedAudioStream {
    private final String resource;

    public PipedAudioStream(String resource) {
        this.resource = resource;
    }

    /** 16-bit signed little-endian mono at targetSampleRate, starting startTimeOffset seconds in. */
    public TarsosDSPAudioInputStream getMonoStream(int targetSampleRate, double startTimeOffset) {
        final TarsosDSPAudioFormat format = new TarsosDSPAudioFormat(targetSampleRate, 16, 1, true, false);
        final Process process;
        try {
            process = new ProcessBuilder("ffmpeg", "-ss", String.valueOf(startTimeOffset), "-i", resource,
                    "-vn", "-ac", "1", "-ar", String.valueOf(targetSampleRate), "-f", "s16le", "pipe:1")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            throw new RuntimeException("Cannot start ffmpeg for " + resource, e);
        }
        final InputStream in = process.getInputStream();
        return new TarsosDSPAudioInputStream() {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return in.read(b, off, len);
            }

            @Override
            public void close() throws IOException {
                in.close();
                process.destroy();
            }

            @Override
            public TarsosDSPAudioFormat getFormat() {
                return format;
            }
        };
    }
}
