/*
 * Collects the timed text events of one lyric row and turns their ticks into milliseconds with a
 * shared TickInMs. The row starts at its first event's time. Its end stays unset until calcEndTime
 * or setEndTimeMs is called, and it must be set before hasMs is used.
 */
package ru.sollenix.vocaberry.domain.text;

import com.annimon.stream.Stream;
import com.leff.midi.event.meta.Text;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.sound.TickInMs;

public class KarKaraokeTextRow {
    private final TickInMs tickInMs;
    private List<Text> textEvents;

    public KarKaraokeTextRow(TickInMs tickInMs, Text text) {
        this.tickInMs = tickInMs;
        this.textEvents = new ArrayList<>();
        textEvents.add(text);
    }

    public void addTextEvent(Text text) {
        textEvents.add(text);
    }

    public void setEndTimeMs(Long endTimeMs) {
        this.endTimeMs = endTimeMs;
    }

    private Long endTimeMs;

    /**
     * Separators are dropped and underscores become spaces, one character for one, so lengths
     * match those counted in endIndexOfTextOnNoteByMs.
     */
    public String text() {
        return Stream.ofNullable(textEvents)
                .map(k -> k.getText()
                        .replaceAll("\\\\", "")
                        .replaceAll("/", "")
                        .replaceAll("_", " "))
                .reduce((o1, o2) -> o1 + o2)
                .get();
    }


    public Long startTimeMs() {
        return Float.valueOf(tickInMs.msByTick(textEvents.get(0).getTick())).longValue();
    }

    public boolean hasMs(Long songMs) {
        return songMs >= this.startTimeMs() && songMs < this.endTimeMs();
    }

    public Long endTimeMs() {
        return endTimeMs;
    }


    /**
     * Counts characters through the last event that has started by songMs. With events '/Hel', 'lo
     * ' and 'world', a time during 'lo ' gives 6. Returns 0 before the first event.
     */
    public int endIndexOfTextOnNoteByMs(Long songMs) {
        Text finded = Stream.ofNullable(textEvents)
                .filter(note -> (tickInMs.msByTick(note.getTick()) <= songMs))
                .findLast()
                .orElse(null);

        int index = textEvents.indexOf(finded);

        if (index >= 0) {
            String s = "";
            for (int i = 0; i <= index; i++) {
                String s1 = textEvents.get(i).getText();
                s = s + s1.replaceAll("/", "").replaceAll("\\\\", "");
            }
            return s.length();
        }
        return 0;
    }

    public Text firstText() {
        return this.textEvents.get(0);
    }

    public boolean closed() {
        return this.endTimeMs != null;
    }

    /**
     * A leading backslash marks a row that opens a new block.
     */
    public boolean isBlockStarted() {
        return firstText().getText().startsWith("\\");
    }

    private Text lastTextEvent() {
        return this.textEvents.get(this.textEvents.size() - 1);
    }

    /**
     * When a note starts exactly at the last event's time, the row ends at that note's inclusive
     * end; otherwise it ends when its last event starts.
     */
    public void calcEndTime(List<VbNote> vbNotes) {
        VbNote findedLastNote = findNoteByStartTick(vbNotes, tickInMs.msByTick(lastTextEvent().getTick()));
        if (findedLastNote == null) {
            this.endTimeMs = Float.valueOf(tickInMs.msByTick(lastTextEvent().getTick())).longValue();
        } else {
            this.endTimeMs = findedLastNote.endMsInclusive();
        }
    }

    private VbNote findNoteByStartTick(List<VbNote> vbNotes, long startTick) {
        return Stream.ofNullable(vbNotes)
                .filter(it -> it.startMs().equals(startTick))
                .findFirst()
                .orElse(null);
    }

    /**
     * Always false, whatever limit is passed.
     */
    public boolean moreThanAndLastIsWord(Long MAX_LENGHT_IN_ROW) {
        return false;
    }
}
