/*
 * Splits karaoke lyrics into timed blocks over the vocal notes of a MIDI file, pairing words with
 * notes in order. One constructor takes text whose blocks are already separated by runs of "=".
 * The other builds blocks itself: it marks word ends with "+", wraps the text into lines of about
 * 46 characters and groups the lines. Both then run the same timing loop, where each block
 * consumes as many notes as it has words. blockByMs picks the block whose time range covers a
 * playback time.
 */
package ru.sollenix.vocaberry.domain.text;

import android.util.Log;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.sound.VbMidiFile;

class TextOnMidiNotesKaraokeText extends KaraokeText {

    private final List<KaraokeTextBlock> blocks = new ArrayList<>();

    public TextOnMidiNotesKaraokeText(String midiFilePath, String textWithNotes) {

        List<VbNote> vbNotesForVocal = new VbMidiFile(midiFilePath).vocalNoteList();

        int posOfVbNote = 0;
        // Three or more "=" in a row separate blocks.
        for (String block : textWithNotes.split("===+")) {
            int wordCounts = TextOnMidiKaraokeTextBlock.wordOnNoteCount(block);

            final List<VbNote> fromToNotes = TextOnMidiKaraokeTextBlock.notesFromPosition(vbNotesForVocal, posOfVbNote, wordCounts);


            // The first block starts at 0. A later block starts where the note before its first
            // note ends, so it begins where the previous block's notes end and the pause before a
            // phrase already shows that phrase. Without notes it keeps 0.
            long startMs = 0;

            if (posOfVbNote == 0) {
                startMs = 0;
            } else {
                if (!vbNotesForVocal.isEmpty() && !fromToNotes.isEmpty()) {
                    int index = vbNotesForVocal.indexOf(fromToNotes.get(0));
                    var element = vbNotesForVocal.get(index - 1);
                    startMs = element.endMsInclusive();
                }
            }
            // The end is the end of the block's last note, or 0 with no notes, which leaves such a
            // block with an empty range.
            var endMs = 0L;

            if (!fromToNotes.isEmpty())
                endMs = fromToNotes.get(fromToNotes.size() - 1).endMsInclusive();

            var block1 = new TextOnMidiKaraokeTextBlock(block, fromToNotes, startMs, endMs);
            blocks.add(block1);
            posOfVbNote += wordCounts;
        }
    }

    public TextOnMidiNotesKaraokeText(VbMidiFile midiFile, String textWithNotes) {

        Log.e(TextOnMidiNotesKaraokeText.class.getSimpleName(), "ff");

        List<VbNote> vbNotesForVocal = midiFile.vocalNoteList();


        String words[] = textWithNotes.split(" ");

        for (int i = 0; i < words.length; i++) {

            String word = words[i];

            // Taken together, these branches append "+" to each word that does not end with "-"
            // and leave words ending in "-", a lone "-" included, unchanged; "he- llo world"
            // becomes "he-", "llo+", "world+".
            if (word.startsWith("-") && !word.endsWith("-")) {
                word = word + "+";

            } else if (!word.startsWith("-")
                    && !word.endsWith("-")
                    && !word.startsWith("-")
                    && !word.endsWith("-")) {
                word = word + "+";

            } else {
                if (word.equals("-")) {

                } else {

                    if (word.startsWith("-") && word.endsWith("-")) {


                    } else if (word.startsWith("-") && !word.endsWith("-")) {
                        word = word + "+";
                    } else {

                        if ((i == 0 && !word.endsWith("-")))
                            word += "+";
                    }

                }

            }

            words[i] = word;

        }


        // Arrays.toString gives "[he-, llo+, world+]"; removing the commas and brackets rejoins it
        // as "he- llo+ world+".
        String str = Arrays.toString(words);

        str = str.replaceAll(",", "");
        str = str.replaceAll("]", "");
        str = str.replaceAll("\\[", "");
        String lines[] = splitByNumberRefactored(str, 46);

        var linesArrFinal = new ArrayList<String>();
        String row = "";
        for (int i = 0; i < lines.length; i++) {
            var line = lines[i];

            if (i != 0) {
                if ((i == lines.length - 1 || i % 4 == 0)) {
                    linesArrFinal.add(row);
                    row = "";
                }
            }
            if (line != null && !line.isEmpty()) {
                row += line;
            }

        }

        if (row != null && !row.isEmpty())
            linesArrFinal.add(row);


        int posOfVbNote = 0;
        for (String block : linesArrFinal) {
            if (block != null && !block.isEmpty()) {
                int wordCounts = TextOnMidiKaraokeTextBlock.wordOnNoteCount(block);

                final List<VbNote> fromToNotes = TextOnMidiKaraokeTextBlock.notesFromPosition(vbNotesForVocal, posOfVbNote, wordCounts);

                long startMs = 0;
                if (posOfVbNote == 0) {
                    startMs = 0;
                } else {
                    if (!vbNotesForVocal.isEmpty() && !fromToNotes.isEmpty()) {
                        int index = vbNotesForVocal.indexOf(fromToNotes.get(0));
                        var element = vbNotesForVocal.get(index - 1);
                        startMs = element.endMsInclusive();
                    }
                }
                var endMs = 0L;

                if (!fromToNotes.isEmpty() && !fromToNotes.isEmpty())
                    endMs = fromToNotes.get(fromToNotes.size() - 1).endMsInclusive();

                // The block text holds no "]", so each of these blocks has a single row.
                blocks.add(new TextOnMidiKaraokeTextBlock(block.trim(), fromToNotes, startMs, endMs));
                posOfVbNote += wordCounts;
            }

        }
    }

    @Override
    public KaraokeTextBlock blockByMs(Long ms) {
        // Falls back to the last block when no range covers ms.
        return Stream.of(blocks).filter(e -> e.hasMs(ms)).findFirst().orElse(blocks.get(blocks.size() - 1));
    }

    @Override
    public int blocksCount() {
        return blocks.size();
    }

    /**
     * Cuts s after about chunkSize characters, ending each piece just before the first whitespace
     * from index chunkSize + 1 onward that is not followed by "-", so a "-"-led syllable stays
     * with its word. The pieces then pass through removeDuplicate.
     */
    private String[] splitByNumber(String s, int chunkSize) {
        String arr[] = new String[s.length() / chunkSize + 1];
        String textTosplit = s;
        for (int i = 0; i < s.length() / chunkSize; i++) {
            if (textTosplit.length() > chunkSize) {
                inner:
                for (int j = 1; ; ) {
                    if (chunkSize + j < textTosplit.length() && chunkSize + (j + 1) < textTosplit.length()) {
                        char next = textTosplit.charAt(chunkSize + j);
                        char afterNext = textTosplit.charAt(chunkSize + (j + 1));
                        if (Character.isWhitespace(next) && afterNext != '-') {
                            arr[(int) i] = textTosplit.substring(0, chunkSize + j);
                            textTosplit = textTosplit.substring(chunkSize + j);
                            break inner;
                        }
                        j++;
                    }
                }
            } else arr[(int) i] = textTosplit;
        }
        var newArray = removeDuplicate(arr);
        return newArray;
    }

    /**
     * Greedy word wrap: each word counts its length plus one for its space. A line closes once
     * that count would pass size, unless the word starts with "-" or the line is empty, so a "-"
     * word never opens a new line and a line can exceed size. The overflowing word is retried on
     * the new line through i--, and each line keeps a trailing space. With size 46, a line at 40
     * takes no 7-character word, since 47 > 46.
     */
    private String[] splitByNumberRefactored(String text, int size) {

        String[] ss = text.split(" ");

        List<String> strings = new ArrayList<>();
        StringBuilder s = new StringBuilder();

        for (int i = 0, wrdLen = 0, len = ss.length; i != len; i++) {
            if ((wrdLen += ss[i].length()) > size && !ss[i].startsWith("-") && s.length() > 0) {
                strings.add(s.toString());
                s = new StringBuilder();
                wrdLen = 0;
                i--;
                continue;
            }

            s.append(ss[i]);
            s.append(" ");
            wrdLen++;
        }
        if (s.length() > 0) {
            strings.add(s.toString());
        }

        String[] res = new String[strings.size()];

        int resIter = 0;
        for (String str : strings) {
            res[resIter++] = str;
        }
        return res;
    }

    /**
     * Keeps each value at its own index the first time it appears and leaves null where it repeats
     * an earlier kept value, so ["a", "b", "a"] becomes ["a", "b", null]; the length stays the
     * same.
     */
    private String[] removeDuplicate(String arr[]) {
        //this will return array with nonrepeating elements
        String newArr[] = new String[arr.length];
        for (int i = 0; i < arr.length; i++) {
            boolean dup = false;
            String num = arr[i];
            for (String z : newArr) {
                if (num != null && z != null) {
                    if (num.equals(z))
                        dup = true;
                }
            }
            if (dup == false)
                newArr[i] = arr[i];
        }
        return newArr;
    }

}
