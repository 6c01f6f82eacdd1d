package ru.sollenix.vocaberry.sound;

import com.leff.midi.event.meta.Tempo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converts MIDI ticks to milliseconds, following every tempo change of the file.
 */
public class TickInMs {
    // MIDI default when a file has no tempo event
    private static final float DEFAULT_BPM = 120f;

    private final int resolution;
    private final long lengthInTicks;
    private final List<Tempo> tempos;

    public TickInMs(int resolution, long lengthInTicks, List<Tempo> tempos) {
        this.resolution = resolution;
        this.lengthInTicks = lengthInTicks;
        this.tempos = new ArrayList<>(tempos);
        Collections.sort(this.tempos, (t1, t2) -> Long.compare(t1.getTick(), t2.getTick()));
    }

    /**
     * Time from the start of the file to the tick. Each stretch between tempo changes is counted
     * with its own tempo: a quarter note (resolution ticks) lasts 60000 / bpm ms.
     */
    public long msByTick(long tick) {
        double ms = 0;
        long lastTick = 0;
        float bpm = DEFAULT_BPM;
        for (Tempo tempo : tempos) {
            if (tempo.getTick() >= tick) {
                break;
            }
            ms += ticksToMs(tempo.getTick() - lastTick, bpm);
            lastTick = tempo.getTick();
            bpm = tempo.getBpm();
        }
        ms += ticksToMs(tick - lastTick, bpm);
        return Math.round(ms);
    }

    private double ticksToMs(long ticks, float bpm) {
        return ticks * 60000.0 / (bpm * resolution);
    }
}
