/*
 * Averages pitch samples in Hz and reports to a listener. Each sample below the threshold gives a
 * progress percentage with the running average. Once enough samples arrive, the average is turned
 * into a NoteSign, and reset clears the samples and reports zero.
 */
package ru.sollenix.vocaberry.view.tutorial;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public class VoiceAnalyzer {

    private static final double MAX = 4 * 30d;
    private final VoiceAnalyzerListener listener;

    private List<Float> data;

    public VoiceAnalyzer(VoiceAnalyzerListener listener) {
        this.listener = listener;
        data = new ArrayList<>();
    }

    public void putHz(float hz) {
        data.add(hz);
        int percent = percent();
        if (percent < 100) {
            listener.currentProgress(new PercentAndAverageInHz(percent, average()));
        } else {
            listener.finished(NoteSign.fromFrequency(average()));
        }
    }

    private int percent() {
        // MAX is 120 samples, so 60 samples give 50. From the 120th sample on, finished fires with
        // each new sample.
        return (int) (data.size() / MAX * 100);
    }

    private float average() {
        return (float) Stream.ofNullable(data)
                .mapToDouble(aFloat -> aFloat)
                .average().orElse(0f);
    }

    public void reset() {
        data.clear();
        listener.currentProgress(new PercentAndAverageInHz(0, 0));
    }
}
