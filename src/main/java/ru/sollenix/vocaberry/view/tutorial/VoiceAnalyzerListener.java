/*
 * Receives progress updates during a pitch measurement, then the resulting note.
 */
package ru.sollenix.vocaberry.view.tutorial;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public interface VoiceAnalyzerListener {
    void currentProgress(PercentAndAverageInHz progress);

    void finished(NoteSign noteSign);
}
