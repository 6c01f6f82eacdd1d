// Stand-in for TarsosDSP (be.tarsos.dsp.io.TarsosDSPAudioInputStream): a source of PCM bytes in a known format.
package be.tarsos.dsp.io;

import java.io.IOException;

public interface TarsosDSPAudioInputStream {
    int read(byte[] b, int off, int len) throws IOException;

    void close() throws IOException;

    TarsosDSPAudioFormat getFormat();
}
