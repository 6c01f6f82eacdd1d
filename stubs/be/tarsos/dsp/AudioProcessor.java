// Stand-in for TarsosDSP (be.tarsos.dsp.AudioProcessor): one step of the dispatcher's processing chain.
package be.tarsos.dsp;

public interface AudioProcessor {
    /** Returns false to stop the chain for this buffer. */
    boolean process(AudioEvent audioEvent);

    void processingFinished();
}
