// Stand-in for TarsosDSP (be.tarsos.dsp.AudioDispatcher): reads a stream in overlapping buffers and runs the processors on each.
package be.tarsos.dsp;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.TarsosDSPAudioInputStream;

public class AudioDispatcher implements Runnable {
    private final TarsosDSPAudioInputStream stream;
    private final TarsosDSPAudioFormat format;
    private final int bufferSize;
    private final int overlap;
    private final List<AudioProcessor> processors = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    public AudioDispatcher(TarsosDSPAudioInputStream stream, int bufferSize, int overlap) {
        if (overlap < 0 || overlap >= bufferSize) {
            throw new IllegalArgumentException("overlap must be in [0, bufferSize)");
        }
        this.stream = stream;
        this.format = stream.getFormat();
        this.bufferSize = bufferSize;
        this.overlap = overlap;
    }

    /**
     * Processors can only be added here. TarsosDSP's dispatcher also has removeAudioProcessor,
     * which takes a processor out of the chain and calls its processingFinished().
     */
    public void addAudioProcessor(AudioProcessor processor) {
        processors.add(processor);
    }

    public TarsosDSPAudioFormat getFormat() {
        return format;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Closes the stream; run() ends after the buffer in hand. */
    public void stop() {
        stopped = true;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The first buffer holds bufferSize new samples; every later one keeps the last `overlap` samples and adds the
     * rest. A short last buffer is padded with zeros. At the end every processor gets processingFinished().
     */
    @Override
    public void run() {
        int frameSize = format.getFrameSize();
        byte[] bytes = new byte[bufferSize * frameSize];
        float[] floats = new float[bufferSize];
        AudioEvent event = new AudioEvent(format);
        event.setOverlap(overlap);
        long samplesProcessed = 0;
        int offset = 0;
        try {
            while (!stopped) {
                int wanted = bytes.length - offset;
                int read = readFully(bytes, offset, wanted);
                if (read <= 0 || stopped) break;
                if (read < wanted) {
                    Arrays.fill(bytes, offset + read, bytes.length, (byte) 0);
                }
                format.toFloats(bytes, floats, bufferSize);
                event.setFloatBuffer(floats);
                event.setByteBuffer(bytes);
                event.setSamplesProcessed(samplesProcessed);
                for (AudioProcessor processor : processors) {
                    if (!processor.process(event)) break;
                }
                if (read < wanted) break;
                samplesProcessed += bufferSize - overlap;
                offset = overlap * frameSize;
                System.arraycopy(bytes, bytes.length - offset, bytes, 0, offset);
            }
        } catch (IOException e) {
            if (!stopped) throw new RuntimeException(e);
        } finally {
            for (AudioProcessor processor : processors) {
                processor.processingFinished();
            }
            if (!stopped) stop();
        }
    }

    private int readFully(byte[] b, int off, int len) throws IOException {
        int total = 0;
        while (total < len && !stopped) {
            int n = stream.read(b, off + total, len - total);
            if (n < 0) break;
            total += n;
        }
        return total;
    }
}
