/*
 * Holds a low and a high note as a serializable range and announces changes on the default
 * EventBus. setLowNote, setHighNote, makeWidther and swapToNormal post a
 * VocalRangeChangedMessageEvent carrying this same object, while the constructors set the fields
 * without posting. The midpoint MIDI number, a NoteRange and a voice-type string resource are all
 * computed on demand from the two fields, so nothing derived is cached.
 */
package ru.sollenix.vocaberry.domain.userdata;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sound.NoteRange;
import ru.sollenix.vocaberry.view.voicerange.VocalRangeChangedMessageEvent;

public class VbVocalRange implements Serializable {


    private NoteSign lowNote;

    private NoteSign highNote;

    public VbVocalRange(NoteSign lowNote, NoteSign highNote) {
        this.lowNote = lowNote;
        this.highNote = highNote;
    }

    /**
     * Leaves both notes null, so the getters return null and middleNoteMidiNumber, swapToNormal
     * and makeWidther throw until both notes are set.
     */
    public VbVocalRange() {

    }

    /**
     * Copies the two note references without posting any event.
     */
    public VbVocalRange(VbVocalRange vocalRange) {
        this(vocalRange.lowNote, vocalRange.highNote);
    }

    public static VbVocalRange defaultRange() {
        return new VbVocalRange(NoteSign.C_3, NoteSign.C_4);
    }

    public NoteSign getLowNote() {
        return lowNote;
    }

    public NoteSign getHighNote() {
        return highNote;
    }

    public void setLowNote(NoteSign lowNote) {
        this.lowNote = lowNote;
        // Posts after assigning, so subscribers read the new value. It posts even when the note
        // did not change.
        EventBus.getDefault().post(new VocalRangeChangedMessageEvent(this));
    }

    public void setHighNote(NoteSign highNote) {
        this.highNote = highNote;
        EventBus.getDefault().post(new VocalRangeChangedMessageEvent(this));
    }

    public Integer middleNoteMidiNumber() {
        // Subtracts half the span from the high note, with integer division. For low 60 and high
        // 67 the result is 67 - 7/2 = 64. For a reversed range, low 67 and high 60, it is 60 -
        // (-7/2) = 63.
        return getHighNote().getMidi() - (getHighNote().getMidi() - getLowNote().getMidi()) / 2;
    }

    @Override
    public String toString() {
        return "VbVocalRange{" +
                "lowNote=" + lowNote +
                ", highNote=" + highNote +
                '}';
    }

    public void makeWidther(NoteSign sing) {
        // Each end is tested on its own, so a note beyond one end moves only that end. The event
        // is posted even when neither end moves.
        if (sing.lower(lowNote)) {
            lowNote = sing;
        }
        if (sing.higher(highNote)) {
            highNote = sing;
        }
        EventBus.getDefault().post(new VocalRangeChangedMessageEvent(this));
    }

    public int humanRangeTextIndicatorRes() {
        return HumanVoiceRange.byNoteRange(lowNote, highNote).getStringRes();
    }

    /**
     * Like humanRangeTextIndicatorRes(), but picks only among the voice types of the given gender
     * ("female" or "male"); any other value picks among all types.
     */
    public int humanRangeTextIndicatorRes(String gender) {
        HumanVoiceRange[] voices;
        if ("female".equals(gender)) {
            voices = new HumanVoiceRange[]{HumanVoiceRange.SOPRANO, HumanVoiceRange.MEZZO_SOPRANO, HumanVoiceRange.CONTRALTO};
        } else if ("male".equals(gender)) {
            voices = new HumanVoiceRange[]{HumanVoiceRange.TENOR, HumanVoiceRange.BARITONE, HumanVoiceRange.BASS};
        } else {
            return humanRangeTextIndicatorRes();
        }
        NoteRange range = toNoteRange();
        // Starts from the first voice and replaces it only on a strictly smaller diff, so on a tie
        // the earlier voice in the array wins.
        HumanVoiceRange closest = voices[0];
        for (HumanVoiceRange voice : voices) {
            if (voice.getNoteRange().diff(range) < closest.getNoteRange().diff(range)) {
                closest = voice;
            }
        }
        return closest.getStringRes();
    }

    public NoteRange toNoteRange(){
        return new NoteRange(lowNote,highNote);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VbVocalRange that = (VbVocalRange) o;
        // Compares the notes by reference with != rather than with equals(). Null notes match only
        // null.
        if (lowNote != that.lowNote) return false;
        if (highNote != that.highNote) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = lowNote != null ? lowNote.hashCode() : 0;
        result = 31 * result + (highNote != null ? highNote.hashCode() : 0);
        return result;
    }

    public VbVocalRange swapToNormal() {
        // Swaps through the setters, so two events are posted. The first carries a range whose low
        // and high are both the old high note.
        if(lowNote.getMidi()>highNote.getMidi()){
            NoteSign oldLowNote=lowNote;
            setLowNote(highNote);
            setHighNote(oldLowNote);
        }
        return this;
    }
}
