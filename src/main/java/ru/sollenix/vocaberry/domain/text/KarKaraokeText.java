/*
 * Builds karaoke lyrics from a MIDI file's word track, or from plain text laid over its vocal
 * notes, and finds the lyric block for a playback time. Every constructor ends in one of the two
 * init methods, which fill rows and blocks once. Text events are grouped into rows at '/' or '\'
 * separators, and rows are grouped into blocks of at most four. Each block starts where the
 * previous one ends, and the last row is open-ended, so late times still land in the last block.
 */
package ru.sollenix.vocaberry.domain.text;

import android.content.Context;

import com.annimon.stream.Stream;
import com.leff.midi.event.meta.Text;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.sound.VbMidiFile;
import ru.sollenix.vocaberry.sound.VbNoteWithText;

class KarKaraokeText extends KaraokeText {

    /**
     * Passed to the row's length check. moreThanAndLastIsWord returns false whatever the limit, so
     * rows split only at separators.
     */
    private static final Long MAX_LENGHT_IN_ROW = 45L;

    /**
     * A text event that starts with either separator opens a new row, and a backslash also marks
     * that row as the start of a block.
     */
    private final static String ROW_SEPARATOR_1 = "/";
    private final static String ROW_SEPARATOR_2 = "\\";

    private final List<KaraokeTextBlock> blocks = new ArrayList<>();
    private final List<KarKaraokeTextRow> rows = new ArrayList<>();

    public KarKaraokeText(String instrumentFileName) {
        VbMidiFile instrumentMidi = new VbMidiFile(instrumentFileName);
        init(instrumentMidi);
    }

    public KarKaraokeText(VbMidiFile instrumentMidi, String textFromTxt) {
        init(instrumentMidi, textFromTxt);
    }

    public KarKaraokeText(String fileName, Context context) {
        init(new VbMidiFile(fileName, context));
    }

    public KarKaraokeText(VbMidiFile instrumentFileName) {
        VbMidiFile instrumentMidi = instrumentFileName;
        init(instrumentMidi);
    }

    public KarKaraokeText(File mfile) throws FileNotFoundException {
        VbMidiFile instrumentMidi = new VbMidiFile(new FileInputStream(mfile));
        init(instrumentMidi);
    }

    private void init(VbMidiFile instrumentMidi) {
        List<VbNote> vbNotes = instrumentMidi.vocalNoteList();
        List<KarKaraokeTextRow> textRows = splitByRows(instrumentMidi.textFromWordTrack(), instrumentMidi, vbNotes);
        this.rows.addAll(textRows);
        this.blocks.addAll(splitByBlocks(textRows));
    }

    /**
     * Lays space-separated words from plain text onto the MIDI timing. They go onto existing
     * word-track events when the counts match, and otherwise onto vocal notes.
     */
    private void init(VbMidiFile instrumentMidi, String textFromTxt) {
        List<VbNote> vbNotes = instrumentMidi.vocalNoteList();
        String[] textWithEndLines = textFromTxt.split(" ");

        // words that do not continue with a hyphenated syllable get a trailing space
        for (int i = 0; i < textWithEndLines.length; i++) {
            String word = textWithEndLines[i];
            // For example 'hap- -py day' becomes 'hap', '-py ' and 'day ', so syllables of one
            // word join without a gap. A middle syllable such as '-pi-' also gets no space.
            if (!word.contains("-") || (word.startsWith("-") && !word.endsWith("-"))) {
                textWithEndLines[i] = word + " ";
            }
        }

        // Hyphens are removed only after the spacing test above, because that test reads them.
        for (int j = 0; j < textWithEndLines.length; j++) {
            textWithEndLines[j] = textWithEndLines[j].replace("-", "");
        }

        List<Text> kar = instrumentMidi.textFromWordTrack();
        // When the counts match, each word replaces its event's text in place and the event keeps
        // its timing.
        if (kar.size() > 0 && kar.size() == textWithEndLines.length) {
            for (int s = 0; s < kar.size(); s++) {
                kar.get(s).setText(textWithEndLines[s]);
            }
        } else if (kar.isEmpty() && instrumentMidi.vocalNotesWithText().size() == textWithEndLines.length) {
            for (int s = 0; s < instrumentMidi.vocalNotesWithText().size(); s++) {
                kar.add(new Text(
                        ((VbNoteWithText) instrumentMidi.vocalNotesWithText().get(s)).getStartTick(),
                        ((VbNoteWithText) instrumentMidi.vocalNotesWithText().get(s)).getStartTick(),
                        textWithEndLines[s]));
            }
        }

        // If neither count matched and the word track is empty, the words are spread over the
        // notes by index. A non-empty word track that did not match keeps its original text.
        List<KarKaraokeTextRow> textRows = kar.size() != 0 ? splitByRows(kar, instrumentMidi, vbNotes) : splitByRows(textWithEndLines, instrumentMidi, vbNotes);
        this.rows.addAll(textRows);

        this.blocks.addAll(splitByBlocks(textRows));
    }

    /**
     * A new block begins before a row when the current block already holds four rows, or when the
     * row starts with a backslash and an earlier block exists. By operator precedence the
     * backslash rule never splits the first block. Example: rows r1 to r6 with r3 starting with a
     * backslash give blocks r1 to r4 and r5 to r6.
     */
    private List<KarKaraokeTextBlock> splitByBlocks(List<KarKaraokeTextRow> textRows) {
        List<KarKaraokeTextRow> blockRows = new ArrayList<>();
        List<KarKaraokeTextBlock> textBlocks = new ArrayList<>();

        for (int i = 0; i < textRows.size(); i++) {
            KarKaraokeTextRow rowOfText = textRows.get(i);

            if (rowOfText.isBlockStarted() && !textBlocks.isEmpty() && !blockRows.isEmpty()
                    || blockRows.size() > 3
            ) {
                textBlocks.add(new KarKaraokeTextBlock(blockRows, calcStartTime(textBlocks), calcEndTime(blockRows)));
                blockRows = new ArrayList<>();
            }

            blockRows.add(rowOfText);
        }
        if (!blockRows.isEmpty()) {
            textBlocks.add(new KarKaraokeTextBlock(blockRows, calcStartTime(textBlocks), calcEndTime(blockRows)));
        }

        return textBlocks;
    }

    /**
     * Needs a non-empty list, and the block ends where its last row ends.
     */
    private Long calcEndTime(List<KarKaraokeTextRow> blockRows) {
        return blockRows.get(blockRows.size() - 1).endTimeMs();
    }

    /**
     * The first block starts at zero and each later block at the previous block's end, so blocks
     * leave no gaps.
     */
    private Long calcStartTime(List<KarKaraokeTextBlock> textBlocks) {
        if (textBlocks.isEmpty()) {
            return 0L;
        } else {
            return textBlocks.get(textBlocks.size() - 1).endTimeMs();
        }
    }

    private List<KarKaraokeTextRow> splitByRows(List<Text> kar, VbMidiFile instrumentMidi, List<VbNote> vbNotes) {
        List<KarKaraokeTextRow> textRows = new ArrayList<>();
        KarKaraokeTextRow karKaraokeTextRow = null;

        for (int i = 0; i < kar.size(); i++) {

            Text text = kar.get(i);

            // The isEmpty test comes before the row is used, so the still-null row is never
            // touched on the first event.
            if (text.getText().startsWith(ROW_SEPARATOR_1) || text.getText().startsWith(ROW_SEPARATOR_2) || textRows.isEmpty() || karKaraokeTextRow.moreThanAndLastIsWord(MAX_LENGHT_IN_ROW)) {

                // Closing a row sets its end from the note that starts at its last word, or from
                // that word's own time when no note matches.
                if (karKaraokeTextRow != null) {
                    karKaraokeTextRow.calcEndTime(vbNotes);
                }

                karKaraokeTextRow = new KarKaraokeTextRow(instrumentMidi.tickInMs(), text);
                if (!textRows.contains(karKaraokeTextRow))
                    textRows.add(karKaraokeTextRow);

            } else {
                karKaraokeTextRow.addTextEvent(text);
            }
        }
        if (karKaraokeTextRow != null) {
            // The final row never gets a computed end, so it lasts to the end of the song.
            karKaraokeTextRow.setEndTimeMs(Long.MAX_VALUE);
            if (!textRows.contains(karKaraokeTextRow))
                textRows.add(karKaraokeTextRow);
        }
        return textRows;
    }

    private List<KarKaraokeTextRow> splitByRows(String[] kar, VbMidiFile instrumentMidi, List<VbNote> vbNotes) {
        List<KarKaraokeTextRow> textRows = new ArrayList<>();
        KarKaraokeTextRow katextRow = null;
        // Each word sits on its note's start tick; words past the last note have no note to sit on.
        List<VbNoteWithText> notes = instrumentMidi.vocalNotesWithText();

        for (int i = 0; i < kar.length && i < notes.size(); i++) {

            Text text = new Text(notes.get(i).getStartTick(), 0L, kar[i]);
            if (text.getText().startsWith(ROW_SEPARATOR_1) || text.getText().startsWith(ROW_SEPARATOR_2) || textRows.isEmpty() || katextRow.moreThanAndLastIsWord(MAX_LENGHT_IN_ROW)) {

                if (katextRow != null) {
                    katextRow.calcEndTime(vbNotes);
                }

                katextRow = new KarKaraokeTextRow(instrumentMidi.tickInMs(), text);
                if (!textRows.contains(katextRow))
                    textRows.add(katextRow);

            } else {
                katextRow.addTextEvent(text);
            }
        }
        if (katextRow != null) {
            katextRow.setEndTimeMs(Long.MAX_VALUE);
            if (!textRows.contains(katextRow))
                textRows.add(katextRow);
        }
        return textRows;
    }

    private boolean rowsMoreThanAndNextIsNewRow(List<KarKaraokeTextRow> textBlocks, List<Text> textRows, int currentRow, int minRows) {
        if (textRows.size() - 1 < currentRow) return false;
        return textBlocks.size() > minRows && textRows.get(currentRow).getText().startsWith(ROW_SEPARATOR_1);
    }

    private boolean isClosedRowsMoreThan(List<KarKaraokeTextRow> textBlocks, int minRows) {
        return textBlocks.size() > minRows && textBlocks.get(textBlocks.size() - 1).closed();
    }

    private VbNote findNoteByStartTick(List<VbNote> vbNotes, long startTick) {
        return Stream.ofNullable(vbNotes)
                .filter(it -> it.startMs().equals(startTick))
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns the first block whose half-open time range holds songMs. It falls back to the last
     * block when none does, and returns null only when there are no blocks.
     */
    @Override
    public KaraokeTextBlock blockByMs(Long songMs) {
        return Stream.ofNullable(this.blocks)
                .filter(b -> b.hasMs(songMs))
                .findFirst()
                .orElse(blocks.size() == 0 ? null : blocks.get(blocks.size() - 1));
    }

    @Override
    public int blocksCount() {
        return blocks.size();
    }

    @Override
    public List<TextRow> getAllRows() {
        // Wraps each row as a TextRow, in order.
        return Stream.ofNullable(rows).map(TextRow::new).toList();
    }

    @Override
    public String toString() {
        return "KarKaraokeText{" +
                "blocks=" + blocks +
                '}';
    }
}
