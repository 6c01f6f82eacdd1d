/*
 * Writes a MidiFile to disk as a header chunk followed by each track, using the file's own type,
 * track count and resolution.
 */
package ru.sollenix.vocaberry.sound;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.util.MidiUtil;

import java.io.File;
import java.io.FileOutputStream;

public class MidiToFile {
    private final MidiFile initMidiFile;

    public MidiToFile(MidiFile initMidiFile) {
        this.initMidiFile = initMidiFile;
    }

    public void writeToFile(File output) {
        try {
            FileOutputStream fos = new FileOutputStream(output);

            try {
                int trackCount = initMidiFile.getTrackCount();

                // Header: chunk length is 6 bytes
                fos.write(MidiFile.IDENTIFIER);
                // Chunk length, format type, track count and resolution follow, written with the
                // byte widths of the standard MIDI header: 4, 2, 2 and 2.
                fos.write(MidiUtil.intToBytes(6, 4));
                fos.write(MidiUtil.intToBytes(initMidiFile.getType(), 2));
                fos.write(MidiUtil.intToBytes(trackCount, 2));
                fos.write(MidiUtil.intToBytes(initMidiFile.getResolution(), 2));

                // Tracks
                for (MidiTrack t : initMidiFile.getTracks()) {
                    // Sets each track's end-of-track delta to 0 before writing, which changes the
                    // tracks of the MidiFile passed in.
                    t.setEndOfTrackDelta(0);
                    t.writeToFile(fos);
                }

                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Throwable e) {
            // Any failure, including one from close, is rethrown unchecked. The stream is closed
            // in finally even when a write fails.
            throw new RuntimeException(e);
        }
    }
}
