/*
 * Splits a voice sequence into groups at silences. Voices are walked in list order, and a new
 * group starts whenever a voice's ms() differs from the previous voice's by more than the
 * splitter. Groups keep the input order, and an empty input gives an empty list.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.sound.VbVoice;

public class SplittedVoice {

    private final List<VbVoice> vbVoices;
    private final Long silenceSplitterInTicks;

    public SplittedVoice(List<VbVoice> vbVoices, Long silenceSplitter) {
        this.vbVoices = vbVoices;
        this.silenceSplitterInTicks = silenceSplitter;
    }

    public List<List<VbVoice>> split() {
        return splitVoice(vbVoices, silenceSplitterInTicks);
    }

    private List<List<VbVoice>> splitVoice(List<VbVoice> vbVoices, Long silenceSplitter) {
        List<List<VbVoice>> splittedVoice = new ArrayList<>();
        for (VbVoice vbVoice : vbVoices) {
            List<VbVoice> currentList = lastVoiceList(splittedVoice);
            // This is true only for the first voice, because every group added later already holds
            // one voice.
            if (currentList == null || currentList.isEmpty()) {
                currentList = new ArrayList<>();
                splittedVoice.add(currentList);
            }
            VbVoice lastVoiceInCurrentList = lastVoiceInList(currentList);
            if (lastVoiceInCurrentList == null) {
                currentList.add(vbVoice);
            } else {
                // With a splitter of 200, ms values 0, 100, 500, 550 give [0, 100] and [500, 550].
                // A gap of exactly 200 stays in the same group, and because the gap is absolute, a
                // step backwards in time also splits.
                if (isDifferenceMoreThanSplitter(vbVoice, lastVoiceInCurrentList, silenceSplitter)) {
                    List<VbVoice> newList = new ArrayList<>();
                    newList.add(vbVoice);
                    splittedVoice.add(newList);
                } else {
                    currentList.add(vbVoice);
                }
            }
        }

        return splittedVoice;
    }

    private boolean isDifferenceMoreThanSplitter(VbVoice vbVoice, VbVoice lastVoiceInCurrentList, Long silenceSplitter) {
        return Math.abs(vbVoice.ms() - lastVoiceInCurrentList.ms()) > silenceSplitter;

    }

    private VbVoice lastVoiceInList(List<VbVoice> currentList) {
        if (currentList.isEmpty()) {
            return null;
        }
        return currentList.get(currentList.size() - 1);
    }

    private List<VbVoice> lastVoiceList(List<List<VbVoice>> splittedVoice) {
        if (splittedVoice.isEmpty()) {
            return null;
        }
        return splittedVoice.get(splittedVoice.size() - 1);
    }
}
