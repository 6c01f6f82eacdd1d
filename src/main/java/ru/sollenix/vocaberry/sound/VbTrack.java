/*
 * A row in a list of MIDI tracks, holding the track's index, name, note and chord counts and a
 * selection flag. The five-argument constructor always makes a normal row. The no-argument
 * constructor makes a header row with a null name, zero counts and no selection. Only the
 * selection and header flags can change after construction.
 */
package ru.sollenix.vocaberry.sound;

public class VbTrack {

    private final int index;
    private final String name;
    private final int noteCount;
    private final int chordCount;
    private boolean isHeader;

    private boolean selected;

    public VbTrack(
            int index,
            String name,
            int noteCount,
            int chordCount,
            boolean isSelected
    ) {
        this.index = index;
        this.name = name;
        this.noteCount = noteCount;
        this.chordCount = chordCount;
        this.selected = isSelected;
        this.isHeader = false;
    }

    /**
     * Header rows have a null name, so code that reads getName must check isHeader first.
     */
    public VbTrack() {
        this.index = 0;
        this.name = null;
        this.noteCount = 0;
        this.chordCount = 0;
        this.isHeader = true;
        this.selected = false;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public int getChordCount() {
        return chordCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    /**
     * The header flag is not included in the output, so a header row prints like a track with
     * index 0.
     */
    @Override
    public String toString() {
        return "VbTrack{" +
                "index=" + index +
                ", name='" + name + '\'' +
                ", noteCount=" + noteCount +
                ", chordCount=" + chordCount +
                ", selected=" + selected +
                '}';
    }
}
