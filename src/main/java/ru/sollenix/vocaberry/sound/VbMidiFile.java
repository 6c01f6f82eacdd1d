/*
 * Wraps a MIDI file parsed with the leff midi library and adapts it for singing exercises.
 * Constructors parse a stream, a raw resource or a base64 data URI into an untouched initMidiFile
 * and a working midiFile. Reading methods take vocal notes, chords, breath marks and lyrics from
 * tracks named "main", "chords", "breath" and "words". Editing methods change the working copy's
 * transposition, tempo, vocal volume and appended practice samples. tickInMs turns ticks into
 * milliseconds and is rebuilt when the tempo changes, while toneDifferenceFromOriginTone and
 * vocalOctaveShift record the applied offsets so later calls can work out relative shifts, and
 * reset() restores the working copy from initMidiFile.
 */
package ru.sollenix.vocaberry.sound;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.ChannelEvent;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.ProgramChange;
import com.leff.midi.event.meta.Tempo;
import com.leff.midi.event.meta.Text;
import com.leff.midi.event.meta.TrackName;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;

import org.jasypt.contrib.org.apache.commons.codec_1_3.binary.Base64;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.music.Tonika;
import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.utils.RawResourceUtils;

public class VbMidiFile {
    /**
     * Parsed once and never reassigned here; reset() serializes it to rebuild midiFile. When the
     * constructor runs with fileCopying false, midiFile is this same object, so in-place edits
     * such as setNoteValue or setBpm also reach it.
     */
    private final MidiFile initMidiFile;
    /**
     * Working copy that every reading and editing method uses. transponateExceptDrums swaps in a
     * new MidiFile, while the other editors mutate its events in place.
     */
    private MidiFile midiFile;
    /**
     * Conversion from absolute ticks to milliseconds, built from resolution, length and every
     * Tempo event. Tempo edits must be followed by a rebuild, as changeTempo does.
     */
    private TickInMs tickInMs;
    /**
     * Space-separated chord names, set only by the (base64, chordText) constructor; chords()
     * returns null while it is null or empty.
     */
    private String chordText;
    /**
     * Sum of the semitone shifts applied since loading or reset(); chords() moves each parsed
     * chord sign by this amount.
     */
    private Integer toneDifferenceFromOriginTone = 0;
    /**
     * Octaves currently applied to the vocal track by transponateOnlyVocalWithOctave, kept so the
     * next call shifts relative to it.
     */
    private int vocalOctaveShift = 0;
    /**
     * Tempo factor currently applied relative to the original, where 1 means unchanged;
     * changeTempo divides by it so each new factor is measured from the original tempo.
     */
    private float diffFromOriginTempoPercent;
    /**
     * Last factor passed to changeTempo, returned by getTemp; reset() does not clear it.
     */
    private float temp = 0f;
    /**
     * isDrums treats a track as drums when any ProgramChange in it has a program number at or
     * above this value.
     */
    public static final int DRUM_INSTRUMENT_CODE_START_INDEX = 112;
    /**
     * Zero-based MIDI channel 9 is the General MIDI percussion channel.
     */
    public static final int DRUM_INSTRUMENT_CHANNEL = 9;

    /**
     * With fileCopying true, the parsed file is written to a cache temp file and parsed again, so
     * midiFile becomes a separate object and edits to it leave initMidiFile intact. Any failure is
     * logged and rethrown as a RuntimeException.
     */
    public VbMidiFile(InputStream is, boolean fileCopying) {
        try {
            initMidiFile = new MidiFile(is);
            if (fileCopying) {
                File copyFile = File.createTempFile("temp", "mid", LibApp.context().getCacheDir());
                MidiToFile midiToFile = new MidiToFile(initMidiFile);
                midiToFile.writeToFile(copyFile);
                // try-with-resources closes the read stream before the temp file is deleted.
                try (FileInputStream copyStream = new FileInputStream(copyFile)) {
                    midiFile = new MidiFile(copyStream);
                }
                copyFile.delete();
            } else {
                midiFile = initMidiFile;
            }
            Log.d("ContentValues", "VbMidiFile: " + midiFile.getType() + " " + midiFile.getLengthInTicks() + " " + midiFile.getResolution());
            // Built from the working copy, so a tempo map that differs after copying is the one
            // used for every ms value.
            tickInMs = new TickInMs(
                    midiFile.getResolution(),
                    midiFile.getLengthInTicks(),
                    getAllTempos(midiFile)
            );
            // A fresh file starts with no transposition and a tempo factor of 1.
            toneDifferenceFromOriginTone = 0;
            diffFromOriginTempoPercent = 1;
        } catch (Exception e) {
            Log.d("ContentValues", "VbMidiFile: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Defaults to copying, so the working copy is independent of initMidiFile.
     */
    public VbMidiFile(InputStream is) {
        this(is, true);
    }

    /**
     * The raw resource is opened by name through RawResourceUtils and then parsed with copying.
     */
    public VbMidiFile(String resourceName, Context context) {
        this(RawResourceUtils.openRawResourceByName(resourceName, context));
    }

    /**
     * Strips a data URI prefix, decodes the base64 text to bytes and parses them from memory.
     */
    public VbMidiFile(String base64, boolean fileCopying) {
        this(new ByteArrayInputStream(Base64.decodeBase64(cutStartTrashData(base64).getBytes())), fileCopying);
    }

    public VbMidiFile(String base64) {
        this(new ByteArrayInputStream(Base64.decodeBase64(cutStartTrashData(base64).getBytes())), true);
    }

    /**
     * Each known data URI prefix is checked on its own. "data:audio/mid;base64," is not a prefix
     * of "data:audio/midi;base64," because the ";" and "i" differ, so the checks cannot clash. For
     * example "data:audio/midi;base64,XYZ" becomes "XYZ", and a string without a known prefix is
     * returned unchanged.
     */
    private static String cutStartTrashData(String base64) {
        if (base64.startsWith("data:application/octet-stream;base64,"))
            base64 = base64.replace("data:application/octet-stream;base64,", "");
        if (base64.startsWith("data:audio/mid;base64,"))
            base64 = base64.replace("data:audio/mid;base64,", "");
        if (base64.startsWith("data:audio/midi;base64,"))
            base64 = base64.replace("data:audio/midi;base64,", "");
        if (base64.startsWith("data:;base64,"))
            base64 = base64.replace("data:;base64,", "");
        return base64;
    }

    /**
     * Parses with copying, then keeps the chord names for chords().
     */
    public VbMidiFile(String base64, String chordText) {
        this(base64);
        this.chordText = chordText;
    }

    /**
     * Walks the chords track in tick order and takes one name from chordsText for each distinct
     * NoteOff tick. Start and length come from the latest NoteOn, and each name is shifted by
     * toneDifferenceFromOriginTone. A name equal to the previous chord adds nothing. A different
     * name first stretches the previous chord to end where the new one starts. Example with names
     * "C C G" and spans 0–1000, 1000–2000 and 2000–3000 ms: C is added at 0; the second C is
     * skipped; at G, C's duration becomes 2000 and G is added at 2000 with duration 1000.
     */
    public List<VbChord> chords(String chordsText) {
        List<VbChord> chordsSigns = new ArrayList<>();
        // Precondition: the file needs a track named "chords", because the lookup returns null
        // when there is none.
        MidiTrack chordsTrack = getTrackByNameOrNull("chords");
        Set<MidiEvent> chordEvents = chordsTrack.getEvents();
        // Runs of spaces count as one separator, so "C  Am G" gives three names.
        String[] signs = chordsText.trim().split(" +");
        NoteOff lastNoteOff = null;
        NoteOn lastNoteOn = null;
        int i = 0;
        for (MidiEvent event : chordEvents) {
            if (event instanceof NoteOff) {
                NoteOff noteOff = (NoteOff) event;
                // Notes of one chord end on the same tick, so only the first NoteOff at each tick
                // uses up a name.
                if (lastNoteOff == null || lastNoteOff.getTick() != noteOff.getTick()) {
                    // Chord spans beyond the supplied names still produce entries, marked with
                    // Tonika.NONE and ChordMode.UNDEFINED.
                    if (signs.length <= i) {
                       chordsSigns.add(new VbChord(new VbChordSign(Tonika.NONE, ChordMode.UNDEFINED),
                                Long.valueOf(tickInMs.msByTick(noteOff.getTick() - lastNoteOn.getTick())), Long.valueOf(tickInMs.msByTick(lastNoteOn.getTick()))));
                    } else {
                        VbChordSign newSign = VbChordSign.fromString(signs[i])
                                .plusSemitones(toneDifferenceFromOriginTone);
                        if (chordsSigns.isEmpty()) {
                            VbChord chord = new VbChord(newSign,
                                    Long.valueOf(tickInMs.msByTick(noteOff.getTick() - lastNoteOn.getTick())), Long.valueOf(tickInMs.msByTick(lastNoteOn.getTick())));
                            chordsSigns.add(chord);
                        } else if (!chordsSigns.get(chordsSigns.size() - 1).sign().equals(newSign)){
                            VbChord lastChord = chordsSigns.get(chordsSigns.size() - 1);
                            chordsSigns.remove(lastChord);
                            // VbChord is replaced rather than mutated: withDuration builds a copy
                            // that is put back at the end of the list.
                            lastChord = lastChord.withDuration(tickInMs.msByTick(lastNoteOn.getTick()) - lastChord.startMs());
                            chordsSigns.add(lastChord);
                            VbChord chord = new VbChord(newSign,
                                    Long.valueOf(tickInMs.msByTick(noteOff.getTick() - lastNoteOn.getTick())), Long.valueOf(tickInMs.msByTick(lastNoteOn.getTick())));
                            chordsSigns.add(chord);
                        }
                    }
                    ++i;
                }
                lastNoteOff = noteOff;
            } else if (event instanceof NoteOn) {
                lastNoteOn = (NoteOn) event;
            }
        }
        return chordsSigns;
    }

    /**
     * Returns null when there is no "breath" track. Each breath mark ending is tied to the first
     * vocal note that starts after the breath begins, and is dropped when no such note exists. If
     * the previous mark points at the same note, it is replaced, so only the last breath before
     * each note is kept.
     */
    public List<VbBreathIndicator> breathIndicators(List<VbNote> vocalNoteList) {
        List<VbBreathIndicator> breathIndicatorEvents = new ArrayList<>();
        MidiTrack breathTrack = getTrackByNameOrNull("breath");
        if (breathTrack == null) return null;
        Set<MidiEvent> events = breathTrack.getEvents();
        NoteOn lastNoteOn = null;
        for (MidiEvent event : events) {
            if (isEndMarkerNote(event)) {
                VbNote nearestNote = findNearestNote(vocalNoteList, msByTick(lastNoteOn.getTick()));
                // findNearestNote returns a note with NoteSign.UNDEFINED when no vocal note
                // follows the breath.
                if (nearestNote.sign() != NoteSign.UNDEFINED) {
                    if (!breathIndicatorEvents.isEmpty() && breathIndicatorEvents.get(breathIndicatorEvents.size() - 1).getNearestNote().startMs().equals(nearestNote.startMs())) {
                        breathIndicatorEvents.remove(breathIndicatorEvents.size() - 1);
                    }
                    VbBreathIndicator breathIndicator = new VbBreathIndicator(
                            Long.valueOf(msByTick(lastNoteOn.getTick())),
                            Long.valueOf(msByTick(event.getTick() - lastNoteOn.getTick())),
                            nearestNote
                    );
                    breathIndicatorEvents.add(breathIndicator);
                }
            } else if (event instanceof NoteOn) {
                lastNoteOn = (NoteOn) event;
            }
        }
        return breathIndicatorEvents;
    }

    /**
     * The value is compared with note.startMs(), so callers pass milliseconds. The first note in
     * list order that starts after it is returned, and this is the nearest only when the list is
     * ordered by start. Otherwise a placeholder UNDEFINED note with zero start and duration is
     * returned.
     */
    private VbNote findNearestNote(List<VbNote> vocalNoteList, long breathStartTick) {
        return Stream.ofNullable(vocalNoteList)
                .filter(note -> breathStartTick < note.startMs())
                .findFirst()
                .orElse(new VbNote(NoteSign.UNDEFINED, Long.valueOf(0), Long.valueOf(0)));
    }

    /**
     * Uses the chord names stored at construction, and returns null when none were given.
     */
    public List<VbChord> chords() {
        if (chordText != null && !chordText.isEmpty()) {
            return chords(chordText);
        } else {
            return null;
        }
    }

    /**
     * Matches tracks whose TrackName equals name, ignoring case, and picks the one with the most
     * events when several match. Otherwise it falls back to the first track with a NoteOn on
     * channel 0 or 1, or null. The orElse argument is evaluated before the lookup, so the channel
     * scan runs even when a named track exists.
     */
    public MidiTrack getTrackByNameElseZeroOrFirstChannelTrack(String name) {
        return  Stream.ofNullable(midiFile.getTracks())
                .filter(t -> Stream.ofNullable(t.getEvents())
                        .filter(e -> e instanceof TrackName)
                        .anyMatch(e -> ((TrackName) e).getTrackName().toLowerCase().equals(name.toLowerCase()))
                )
                .max((t1, t2) -> Integer.compare(t1.getEventCount(), t2.getEventCount()))
                .orElse(getEventsByChannel(0, 1));
    }

    /**
     * Same lookup as the instance method, run against any parsed MidiFile.
     */
    public static MidiTrack getTrackByNameElseZeroOrFirstChannelTrack(String name, MidiFile midiFile) {
        return  Stream.ofNullable(midiFile.getTracks())
                .filter(t -> Stream.ofNullable(t.getEvents())
                        .filter(e -> e instanceof TrackName)
                        .anyMatch(e -> ((TrackName) e).getTrackName().toLowerCase().equals(name.toLowerCase()))
                )
                .max((t1, t2) -> Integer.compare(t1.getEventCount(), t2.getEventCount()))
                .orElse(getEventsByChannel(midiFile, 0, 1));
    }

    /**
     * Same name match as getTrackByNameElseZeroOrFirstChannelTrack, but with no channel fallback;
     * returns null when nothing matches.
     */
    private MidiTrack getTrackByNameOrNull(String name) {
        return Stream.ofNullable(midiFile.getTracks())
                .filter(t -> Stream.ofNullable(t.getEvents())
                        .filter(e -> e instanceof TrackName)
                            .anyMatch(e -> ((TrackName) e).getTrackName().toLowerCase().equals(name.toLowerCase()))
                )
                .max((t1, t2) -> Integer.compare(t1.getEventCount(), t2.getEventCount()))
                .orElse(null);
    }

    /**
     * Text of the track's first TrackName event, or null for an unnamed track.
     */
    private String getTrackName(MidiTrack midiTrack) {
        return Stream.ofNullable(midiTrack.getEvents())
                .filter(e -> e instanceof TrackName)
                .map(e -> ((TrackName) e).getTrackName())
                .findFirst().orElse(null);
    }

    /**
     * Reads the current working copy, so the notes reflect any transposition already applied. Ms
     * values use the current tickInMs.
     */
    public List<VbNote> vocalNoteList() {
        MidiTrack mainTrack = getTrackByNameElseZeroOrFirstChannelTrack("main");
        TreeSet<MidiEvent> events = mainTrack.getEvents();
        return new EventToNotes(tickInMs, events).invoke();
    }

    /**
     * Passes the vocal notes, the requested amount and the total duration to EqualizerProgress and
     * returns its percentage list.
     */
    public List<Integer> equalizerProgress(Integer amount) {
        List<VbNote> vbNotes = vocalNoteList();
        Long durationMs = durationMs();
        EqualizerProgress equalizerProgress = new EqualizerProgress(vbNotes, amount, durationMs);
        return equalizerProgress.percentageList();
    }

    /**
     * Returns null for events other than NoteOn and NoteOff.
     */
    private Integer extractNoteValue(MidiEvent midiEventRaw) {
        if (midiEventRaw instanceof NoteOff) {
            return ((NoteOff) midiEventRaw).getNoteValue();
        }
        if (midiEventRaw instanceof NoteOn) {
            return ((NoteOn) midiEventRaw).getNoteValue();
        }
        return null;
    }

    /**
     * A NoteOn with velocity 0 counts as a note end, following the MIDI convention that lets it
     * stand in for NoteOff.
     */
    private boolean isEndMarkerNote(MidiEvent midiEvent) {
        return midiEvent instanceof NoteOff
                || midiEvent instanceof NoteOn && ((NoteOn) midiEvent).getVelocity() == 0;
    }

    /**
     * Converts an absolute tick with the current tempo map.
     */
    public long msByTick(long tick) {
        return tickInMs.msByTick(tick);
    }

    public TickInMs tickInMs() {
        return tickInMs;
    }

    /**
     * Returns the first track, in file order, that holds any NoteOn on either channel, or null.
     * The boxed parameters are compared with equals against the autoboxed channel number.
     */
    public MidiTrack getEventsByChannel(Integer firstChannel, Integer secondChannel) {
        for (MidiTrack track : midiFile.getTracks()) {
            if (Stream.ofNullable(track.getEvents())
                    .anyMatch(e -> {
                        if (e instanceof NoteOn) {
                            NoteOn noteOn = (NoteOn) e;
                            return firstChannel.equals(noteOn.getChannel()) ||
                                    secondChannel.equals(noteOn.getChannel());
                        } else {
                            return false;
                        }
                    })) {
                return track;
            }
        }
        return null;
    }

    public static MidiTrack getEventsByChannel(MidiFile midiFile , Integer firstChannel, Integer secondChannel) {
        for (MidiTrack track : midiFile.getTracks()) {
            if  (Stream.ofNullable(track.getEvents())
                    .anyMatch(e -> {
                        if (e instanceof NoteOn) {
                            NoteOn noteOn = (NoteOn) e;
                            return firstChannel.equals(noteOn.getChannel()) ||
                                    secondChannel.equals(noteOn.getChannel());
                        } else {
                            return false;
                        }
                    })) {
                return track;
            }
        }
        return null;
    }

    /**
     * Changes made directly to this object bypass the offset fields that the transpose methods
     * keep.
     */
    public MidiFile getMidiFormat() {
        return midiFile;
    }

    /**
     * Centres the vocal part on the range's middle note. Notes whose sign has no MIDI number are
     * skipped, and get() throws when none remain. Example: low 60 and high 67 give a middle of 67
     * - 7/2 = 64 with integer division; a range middle of 62 shifts by -2 using the octave-keeping
     * instrument rule.
     */
    public VbMidiFile fitToVocalRangeExceptInstruments(VbVocalRange vocalRange) {
        List<VbNote> vocalNoteList = vocalNoteList();
        Integer lowNote = Stream.ofNullable(vocalNoteList)
                .flatMap(n -> Stream.ofNullable(n.sign().getMidi()))
                .min(Integer::compareTo).get();
        Integer highNote = Stream.ofNullable(vocalNoteList)
                .flatMap(n -> Stream.ofNullable(n.sign().getMidi()))
                .max(Integer::compareTo).get();
        Integer vocalRangeMiddle = highNote - (highNote - lowNote) / 2;
        Integer semitones = vocalRange.middleNoteMidiNumber() - vocalRangeMiddle;
        transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(semitones);
        return this;
    }

    public Integer toneDifferenceFromOriginTone() {
        return toneDifferenceFromOriginTone;
    }

    /**
     * Rebuilds the file with the same resolution and track order. Every non-drum track gets new
     * NoteOn and NoteOff events moved by the full amount. Other events, and whole drum tracks, are
     * reinserted as the same objects. The Tempo events are shared, and tickInMs is not rebuilt.
     */
    public VbMidiFile transponateExceptDrums(Integer semitones) {
        int resolution = midiFile.getResolution();
        MidiFile newMidiFile = new MidiFile(resolution);
        for (MidiTrack midiTrack : midiFile.getTracks()) {
            MidiTrack newTrack = new MidiTrack();
            if (isDrums(midiTrack)) {
                for (MidiEvent event : midiTrack.getEvents()) {
                    newTrack.insertEvent(event);
                }
            } else {
                for (MidiEvent event : midiTrack.getEvents()) {
                    if (event instanceof NoteOn) {
                        NoteOn noteOn = (NoteOn) event;
                        newTrack.insertEvent(new NoteOn(
                                noteOn.getTick(),
                                noteOn.getChannel(),
                                noteOn.getNoteValue() + semitones,
                                noteOn.getVelocity()
                        ));
                    } else if (event instanceof NoteOff) {
                        NoteOff noteOff = (NoteOff) event;
                        newTrack.insertEvent(new NoteOff(
                                noteOff.getTick(),
                                noteOff.getChannel(),
                                noteOff.getNoteValue() + semitones,
                                noteOff.getVelocity()
                        ));
                    } else {
                        newTrack.insertEvent(event);
                    }
                }
            }
            newMidiFile.addTrack(newTrack);
        }
        this.midiFile = newMidiFile;
        toneDifferenceFromOriginTone += semitones;
        return this;
    }

    /**
     * The argument is an absolute offset from the original key: with 3 already applied and a
     * target of 5, the shift is 2 and the stored offset becomes 5.
     */
    public VbMidiFile transponateFromOrigineToneLeaveInstrumentsInTheirOctaveIgnoreDrums(Integer targetNoteSign) {
        int semitones = targetNoteSign - toneDifferenceFromOriginTone;
        return transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(semitones);
    }

    /**
     * The "main" and "second" tracks move by the full amount, other tracks by the nearest
     * equivalent within half an octave, and drum tracks not at all. Events are changed in place,
     * and the resulting note values are not range-checked here.
     */
    public VbMidiFile transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(Integer semitones) {
        for (MidiTrack midiTrack : midiFile.getTracks()) {
            Integer byInstrumentSemitones;
            if (isVocalTrack(midiTrack) || isNameSecond(midiTrack)) {
                byInstrumentSemitones = semitones;
            } else {
                byInstrumentSemitones = leaveInSameOctave(semitones);
            }
            if (isDrums(midiTrack)) continue;
            for (MidiEvent event : midiTrack.getEvents()) {
                if (event instanceof NoteOn) {
                    NoteOn noteOn = (NoteOn) event;
                    noteOn.setNoteValue(noteOn.getNoteValue() + byInstrumentSemitones);
                } else if (event instanceof NoteOff) {
                    NoteOff noteOff = (NoteOff) event;
                    noteOff.setNoteValue(noteOff.getNoteValue() + byInstrumentSemitones);
                }
            }
        }
        // Every shift is added to the stored offset.
        toneDifferenceFromOriginTone += semitones;
        return this;
    }

    /**
     * Checks only the first TrackName of the track, ignoring case.
     */
    private boolean isNameSecond(MidiTrack midiTrack) {
        String trackName = getTrackName(midiTrack);
        return trackName == null ? false : trackName.equalsIgnoreCase("second");
    }

    /**
     * A track counts as drums if its name starts with "drum", if all of its channel events are on
     * channel 9, or if any program change is in the drum range. allMatch is true on an empty
     * stream, so a track with no channel events, such as one holding only meta events, also counts
     * as drums.
     */
    private boolean isDrums(MidiTrack midiTrack) {
        String trackName = getTrackName(midiTrack);
        if (trackName != null && trackName.toLowerCase().startsWith("drum")) return true;
        return Stream.ofNullable(midiTrack.getEvents())
                .filter(e -> e instanceof ChannelEvent)
                .allMatch(e -> ((ChannelEvent) e).getChannel() == DRUM_INSTRUMENT_CHANNEL)
                ||
                Stream.ofNullable(midiTrack.getEvents())
                        .filter(e -> e instanceof ProgramChange)
                        .anyMatch(e -> ((ProgramChange) e).getProgramNumber() >= DRUM_INSTRUMENT_CODE_START_INDEX);
    }

    /**
     * Unlike isNameSecond, this checks every TrackName event in the track.
     */
    private boolean isVocalTrack(MidiTrack midiTrack) {
        return Stream.ofNullable(midiTrack.getEvents())
                .filter(e -> e instanceof TrackName)
                .anyMatch(e -> ((TrackName) e).getTrackName().toLowerCase().equals("main"));
    }

    /**
     * Reduces a shift to the interval from -6 to 6 with the same pitch class. Java's % keeps the
     * dividend's sign, so 10 gives 10, which becomes -2; -9 becomes 3; 14 gives 2; and 6 and -6
     * stay as they are.
     */
    private Integer leaveInSameOctave(Integer semitones) {
        int remainder = semitones % 12;
        if (Math.abs(remainder) > 6) {
            if (remainder > 0) {
                remainder -= 12;
            } else {
                remainder += 12;
            }
        }
        return remainder;
    }

    /**
     * Only pitch and octave offsets trigger a reset; a tempo change alone does not.
     */
    public VbMidiFile resetIfToneDiffNotNull() {
        if (toneDifferenceFromOriginTone != 0 || vocalOctaveShift != 0) {
            return reset();
        } else {
            return this;
        }
    }

    /**
     * Rebuilds midiFile from initMidiFile through a cache temp file, so the new working copy
     * shares no event objects with the original, then clears both offsets and the tempo factor.
     * tickInMs and temp are left as they were.
     */
    public VbMidiFile reset() {
        try {
            File copyFile = File.createTempFile("temp", "mid", LibApp.context().getCacheDir());
            MidiToFile midiToFile = new MidiToFile(initMidiFile);
            midiToFile.writeToFile(copyFile);
            try (FileInputStream copyStream = new FileInputStream(copyFile)) {
                midiFile = new MidiFile(copyStream);
            }
            copyFile.delete();
            toneDifferenceFromOriginTone = 0;
            vocalOctaveShift = 0;
            diffFromOriginTempoPercent = 1;
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Appends transposed copies of every note-bearing track after the song: first rising a
     * semitone at a time toward the range's high note, then falling toward its low note. A
     * negative upward distance is clamped to 0; the downward distance is used as returned.
     */
    public void generateOtherSamplesToHighestNoteAndLowestNote(NoteRange singingPartNoteRange) {
        Log.i("SONG_GENERATION", "generateOtherSamplesToHighestNoteAndLowestNote for singingPartNoteRange: " + singingPartNoteRange.toString() + " range: " + singingPartNoteRange.low().diffInSemitones(singingPartNoteRange.high()));

        VbNote highestNote = Stream.ofNullable(vocalNoteList())
                .max((a, b) -> a.sign().getMidi().compareTo(b.sign().getMidi()))
                .get();
        VbNote lowestNote = Stream.ofNullable(vocalNoteList())
                .min((a, b) -> a.sign().getMidi().compareTo(b.sign().getMidi()))
                .get();
        Integer toTopDiff = singingPartNoteRange.high().moreThanInSemitones(highestNote.sign());
        toTopDiff = toTopDiff < 0 ? 0 : toTopDiff;
        Integer toDownDiff = lowestNote.sign().moreThanInSemitones(singingPartNoteRange.low());
        List<Integer> toUpToDownTransponationScheme = createToUpToDownTransponationScheme(toTopDiff, toDownDiff);
        // Measured before any copy is added, so every copy sits at a multiple of the original
        // length.
        long maxTimeTick = midiFile.getLengthInTicks();
        Stream.ofNullable(midiFile.getTracks())
                .filter(t -> hasNotes(t.getEvents()))
                .forEach(track -> generateOtherSamplesForTrackByTransponationScheme(track, maxTimeTick, toUpToDownTransponationScheme));
    }

    private List<Integer> createToUpToDownTransponationScheme(Integer toUp, Integer toDown) {
        List<Integer> toUpToDownTransponationScheme = new ArrayList<>();
        for (int i = 1; i <= toUp; i++) {
            toUpToDownTransponationScheme.add(i);
        }
        for (int i = 1; i <= toUp + toDown; i++) {
            toUpToDownTransponationScheme.add(toUp - i);
        }
        return toUpToDownTransponationScheme;
    }

    /**
     * Gives [1 … toUp], or an empty list when toUp is 0 or less.
     */
    private List<Integer> createToUpTransponationScheme(Integer toUp) {
        List<Integer> toUpToDownTransponationScheme = new ArrayList<>();
        for (int i = 1; i <= toUp; i++) {
            toUpToDownTransponationScheme.add(i);
        }
        return toUpToDownTransponationScheme;
    }

    private boolean hasNotes(TreeSet<MidiEvent> events) {
        return Stream.ofNullable(events)
                .anyMatch(e -> e instanceof NoteOn);
    }


    /**
     * The events are copied first because addSample inserts into this same track, and inserting
     * while iterating a TreeSet would throw ConcurrentModificationException.
     */
    private void generateOtherSamplesForTrackByTransponationScheme(MidiTrack track, long maxTimeTick, List<Integer> transponationScheme) {
        TreeSet<MidiEvent> sampleEvents = copySampleEvents(track.getEvents());
        generateSamplesByTransponationScheme(track, maxTimeTick, sampleEvents, transponationScheme);
    }

    /**
     * Shallow copy: a new set that holds the same event objects.
     */
    private TreeSet<MidiEvent> copySampleEvents(TreeSet<MidiEvent> events) {
        TreeSet<MidiEvent> copyEvents = new TreeSet<>();
        copyEvents.addAll(events);
        return copyEvents;
    }

    /**
     * Copy i starts at (i + 1) × maxTimeTick. With a length of 960 ticks and three entries, the
     * offsets are 960, 1920 and 2880.
     */
    private void generateSamplesByTransponationScheme(MidiTrack track, long maxTimeTick, TreeSet<MidiEvent> sampleEvents, List<Integer> transponationScheme) {
        Long timeOffset = 0L;
        for (int i = 0; i < transponationScheme.size(); ++i) {
            timeOffset += maxTimeTick;
            Integer transponationNumber = transponationScheme.get(i);
            addSample(track, timeOffset, sampleEvents, transponationNumber);
        }
    }

    /**
     * Only note events are repeated; tempo, text and other events appear once.
     */
    private void addSample(MidiTrack track, Long timeOffset, TreeSet<MidiEvent> sampleEvents, int transponationNumber) {
        for (MidiEvent event : sampleEvents) {
            if (event instanceof NoteOn) {
                track.insertEvent(createEvent((NoteOn) event, timeOffset, transponationNumber));
            }
            if (event instanceof NoteOff) {
                track.insertEvent(createEvent((NoteOff) event, timeOffset, transponationNumber));
            }
        }
    }

    /**
     * Builds a new event so the original sample stays unchanged for later copies.
     */
    private MidiEvent createEvent(NoteOn noteOn, Long timeOffset, int transponationNumber) {
        return new NoteOn(
                noteOn.getTick() + timeOffset,
                noteOn.getChannel(),
                noteOn.getNoteValue() + transponationNumber,
                noteOn.getVelocity());
    }

    private MidiEvent createEvent(NoteOff noteOff, Long timeOffset, int transponationNumber) {
        return new NoteOff(
                noteOff.getTick() + timeOffset,
                noteOff.getChannel(),
                noteOff.getNoteValue() + transponationNumber,
                noteOff.getVelocity()
                );
    }

    /**
     * Total length in ms under the current tempo map.
     */
    public Long durationMs() {
        return msByTick(midiFile.getLengthInTicks());
    }

    public Long durationTicks() {
        return midiFile.getLengthInTicks();
    }

    /**
     * Length of the named track, or of its channel fallback.
     */
    public Long durationTicks(String name) {
        MidiTrack track = getTrackByNameElseZeroOrFirstChannelTrack(name);
        return track.getLengthInTicks();
    }

    /**
     * Throws through get() when the vocal track has no notes.
     */
    public NoteSign highestNoteInSingPart() {
        return Stream.ofNullable(vocalNoteList())
                .map(VbNote::sign)
                .max((a, b) -> a.getMidi().compareTo(b.getMidi()))
                .get();
    }

    public NoteSign lowestNoteInSingPart() {
        return Stream.ofNullable(vocalNoteList())
                .map(VbNote::sign)
                .min((a, b) -> a.getMidi().compareTo(b.getMidi()))
                .get();
    }

    /**
     * Passes the sung part's lowest and highest notes, with minSemitone, to
     * NoteSign.pairNoteRangeNotLessThan.
     */
    public NoteRange noteRangeNotLessThan(int minSemitone) {
        return NoteSign.pairNoteRangeNotLessThan(
                lowestNoteInSingPart(),
                highestNoteInSingPart(),
                minSemitone
        );
    }

    public NoteRange singingPartNoteRange() {
        return new NoteRange(lowestNoteInSingPart(), highestNoteInSingPart());
    }

    /**
     * Takes the first note in vocalNoteList order and throws if the list is empty.
     */
    public VbMidiFile transponateFirstNoteTo(NoteSign targetNote) {
        List<VbNote> vocalNoteList = vocalNoteList();
        NoteSign firstNote = vocalNoteList.get(0).sign();
        Integer semitones = targetNote.moreThanInSemitones(firstNote);
        return transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(semitones);
    }

    /**
     * The shift is logged and then applied with the octave-keeping rule for instruments.
     */
    public VbMidiFile transponateLowestNoteTo(NoteSign targetNote) {
        NoteSign lowNote = lowestNoteInSingPart();
        Integer semitones = targetNote.moreThanInSemitones(lowNote);
        Log.d("TONALITY_ONLY_UP_WARMUP", "low: " + targetNote + " lowestNoteInSingPart: " + lowNote + " diff: " + semitones);

        return transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(semitones);
    }

    /**
     * Like generateOtherSamplesToHighestNoteAndLowestNote, but with only the upward copies.
     */
    public void generateOtherSamplesToHighestNote(NoteSign highSign) {
        Integer toUpDiff = highSign.moreThanInSemitones(highestNoteInSingPart());
        toUpDiff = toUpDiff < 0 ? 0 : toUpDiff;
        List<Integer> toUpTransponationScheme = createToUpTransponationScheme(toUpDiff);
        Log.d("TONALITY_ONLY_UP_WARMUP", "toUpTransponationScheme: " + toUpTransponationScheme);

        long maxTimeTick = midiFile.getLengthInTicks();
        Stream.ofNullable(midiFile.getTracks())
             .filter(t -> hasNotes(t.getEvents()))
                .forEach(track -> generateOtherSamplesForTrackByTransponationScheme(track, maxTimeTick, toUpTransponationScheme));
    }

    /**
     * Each BPM is scaled by temp divided by the factor already applied, so the result is always
     * relative to the original. Example: 100 BPM with changeTempo(1.5) gives 150; a later
     * changeTempo(0.8) gives 150 × 0.8 / 1.5 = 80.
     */
    public VbMidiFile changeTempo(float temp) {
        this.temp = temp;
        for (MidiTrack t : midiFile.getTracks()) {
            for (MidiEvent e : t.getEvents()) {
                if (e instanceof Tempo) {
                    Tempo tempo = (Tempo) e;
                    tempo.setBpm(tempo.getBpm() * temp / diffFromOriginTempoPercent);
                }
            }
        }
        // Rebuilt because the ms values of every later query depend on the new tempos.
        tickInMs = new TickInMs(
                midiFile.getResolution(),
                midiFile.getLengthInTicks(),
                getAllTempos(midiFile)
        );
        diffFromOriginTempoPercent = temp;
        return this;
    }

    /**
     * Falls back to the track at index 2 when there is no "words" track. Texts starting with "@"
     * are left out.
     */
    public List<Text> textFromWordTrack() {
        MidiTrack trackByName = getTrackByNameOrNull("words");
        if (trackByName == null) {
            trackByName = midiFile.getTracks().get(2);
        }
        List<Text> texts = Stream.ofNullable(trackByName.getEvents())
                .filter(e -> e instanceof Text)
                .filter(e -> !((Text) e).getText().startsWith("@"))
                .map(e -> (Text) e)
                .toList();
        return texts;
    }

    /**
     * Reads the track named "words" and returns an empty list when it is absent; texts starting
     * with "@" are left out.
     */
    public List<Text> textEventsFromTrackByName(String name) {
        MidiTrack trackByName = getTrackByNameOrNull("words");
        if (trackByName == null) return Collections.emptyList();
        return Stream.ofNullable(trackByName.getEvents())
                .filter(e -> e instanceof Text)
                .filter(e -> !((Text) e).getText().startsWith("@"))
                .map(e -> (Text) e)
                .toList();
    }

    /**
     * Gives one string per vocal note: the lyric whose tick converts to exactly the note's start
     * ms, with underscores turned into spaces, or "-" when there is none.
     */
    public String[] stringWordFormat() {
        List<Text> texts = textFromWordTrack();

        return Stream.ofNullable(vocalNoteList())
                .map(note -> findText(texts, note.startMs()))
                .map(text -> text.replaceAll("_", " "))
                .toArray(String[]::new);
    }

    /**
     * Matching needs exact ms equality after conversion. Neighbouring texts are passed on so
     * reformatText can decide hyphenation.
     */
    private String findText(List<Text> texts, Long noteStartMsTime) {
        for (int i = 0; i < texts.size(); i++) {
            Text t = texts.get(i);
            if (noteStartMsTime.equals(Long.valueOf(tickInMs.msByTick(t.getTick())))) {
                // "[^\\S]+" matches runs of whitespace, so tabs and newlines become single spaces.
                String middlePart = t.getText().replaceAll("[^\\S]+", " ").replaceAll("[ ]+", " ");
                String begPart = null;
                String endPart = null;
                if (i > 0)              begPart = texts.get(i - 1).getText();
                if (i < texts.size()-1) endPart = texts.get(i + 1).getText();
                return reformatText(middlePart, begPart, endPart);
            }
        }
        return "-";
    }

    /**
     * Strips backslashes, hyphens and slashes, then adds hyphens where a syllable joins a
     * neighbour letter to letter. The checks look at the unstripped text. Example: "sun", "shine",
     * "day" makes the middle one "-shine-". Text that becomes empty is replaced by "-".
     */
    private String reformatText(String middlePart, String begPart, String endPart) {
        String finalText = middlePart.replaceAll("\\\\", "")
                .replaceAll("-", "")
                .replaceAll("/", "");
        if (lastSymbolIsLetter(middlePart) && firstSymbolIsLetter(endPart)) {
            finalText = finalText + "-";
        }
        if (firstSymbolIsLetter(middlePart) &&  lastSymbolIsLetter(begPart)) {
            finalText = "-" + finalText;
        }
        finalText = finalText == null || finalText.isEmpty() ? "-" : finalText;
        return finalText.trim();
    }

    private boolean firstSymbolIsLetter(String text) {
        return text != null && !text.isEmpty() && Character.isLetter(text.charAt(0));
    }

    private boolean lastSymbolIsLetter(String text) {
        return text != null && !text.isEmpty() && Character.isLetter(text.charAt(text.length() - 1));
    }

    /**
     * Example: octave shift 0 and octaves 1 shifts the main track by 12 semitones and stores 1. A
     * following call with -1 shifts it by (-1 - 1) * 12 = -24.
     */
    public void transponateOnlyVocalWithOctave(int octaves) {
        // Only the vocal track, or its channel fallback, moves. toneDifferenceFromOriginTone is
        // unchanged, so chords and the key-based transpose methods ignore this octave shift.
        int shiftFromCurrent = octaves - vocalOctaveShift;
        MidiTrack mainTrack = getTrackByNameElseZeroOrFirstChannelTrack("main");
        Set<MidiEvent> events = mainTrack.getEvents();
        for (MidiEvent event : events) {
            if (event instanceof NoteOn) {
                NoteOn n = (NoteOn) event;
                n.setNoteValue(n.getNoteValue() + shiftFromCurrent * 12);
            } else if (event instanceof NoteOff) {
                NoteOff n = (NoteOff) event;
                n.setNoteValue(n.getNoteValue() + shiftFromCurrent * 12);
            }
        }
        vocalOctaveShift = octaves;
    }

    /**
     * Collects every Tempo event across all tracks, in track order and then tick order within each
     * track.
     */
    public static List<Tempo> getAllTempos(MidiFile midiFile) {
        return Stream.ofNullable(midiFile.getTracks())
                .flatMap(t -> Stream.ofNullable(t.getEvents()))
                .filter(e -> e instanceof Tempo)
                .map(e -> (Tempo) e)
                .toList();
    }

    /**
     * SlideWarmUp receives this object and edits it from the range.
     */
    public void generateSlideWarmUp(NoteRange noteRange) {
        new SlideWarmUp(this).generateByTwoFirstNotes(noteRange);
    }

    /**
     * Throws when the vocal track has no paired notes.
     */
    public Pair<ChannelEvent, ChannelEvent> firstNoteFromVocalList() {
        List<Pair<ChannelEvent, ChannelEvent>> pairList = getNotePairOfStartAndEndOfNote();
        return pairList.get(0);
    }

    /**
     * Pairs starts and ends first-in, first-out: each end marker with a defined sign takes the
     * oldest pending NoteOn, whatever its pitch. Overlapping notes therefore pair in start order.
     * End markers whose number maps to NoteSign.UNDEFINED are skipped without using up a start.
     * The queue is used only as a plain FIFO.
     */
    private List<Pair<ChannelEvent, ChannelEvent>> getNotePairOfStartAndEndOfNote() {
        MidiTrack mainTrack = getTrackByNameElseZeroOrFirstChannelTrack("main");
        Set<MidiEvent> events = mainTrack.getEvents();
        List<Pair<ChannelEvent, ChannelEvent>> result = new ArrayList<>();
        Queue<NoteOn> queue = new LinkedBlockingQueue<>();
        for (MidiEvent event : events) {
            if (event instanceof NoteOn || event instanceof NoteOff) {
                ChannelEvent channelEvent = (ChannelEvent) event;
                if (isEndMarkerNote(event)) {
                    NoteSign sign = NoteSign.fromMidiNumber(extractNoteValue(event));
                    if (sign != NoteSign.UNDEFINED) {
                        NoteOn noteOn = queue.poll();
                        result.add(new Pair(noteOn, channelEvent));
                    }
                } else {
                    queue.offer((NoteOn) event);
                }
            }
        }
        return result;
    }

    /**
     * Throws when fewer than two notes are paired.
     */
    public Pair<ChannelEvent, ChannelEvent> secondNoteFromVocalList() {
        return getNotePairOfStartAndEndOfNote().get(1);
    }

    /**
     * Parses the stream directly, with no working copy or VbMidiFile, and converts the whole
     * length to ms.
     */
    public static Long fastDurationMs(InputStream inputStream) {
        try {
            MidiFile midiFile = new MidiFile(inputStream);
            TickInMs tickInMs = new TickInMs(
                    midiFile.getResolution(),
                    midiFile.getLengthInTicks(),
                    getAllTempos(midiFile)
            );
            return Long.valueOf((long) tickInMs.msByTick(midiFile.getLengthInTicks()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Long fastDurationMs(String base64) {
        return fastDurationMs(
                new ByteArrayInputStream(Base64.decodeBase64(cutStartTrashData(base64).getBytes())));
    }

    /**
     * Gives one VbTrack per track, in file order, so the index can be passed to selectVocalTrack.
     */
    public List<VbTrack> tracksForSelect() {
        List<VbTrack> vbTracks = new ArrayList<>();

        for (int idx = 0; idx < midiFile.getTracks().size(); ++idx) {
            MidiTrack t = midiFile.getTracks().get(idx);
            vbTracks.add(createVbTrack(idx, t));
        }
        return vbTracks;
    }

    /**
     * Notes are built from this track alone; the overlap count and whether the name is "main" help
     * pick the vocal track.
     */
    private VbTrack createVbTrack(int idx, MidiTrack t) {
        List<VbNote> notes = new EventToNotes(tickInMs, t.getEvents()).invoke();

        String name = extractNameOrEmpty(t);
        return new VbTrack(
                idx,
                name,
                notes.size(),
                sameNotesCount(notes),
                name.equalsIgnoreCase("main")
        );
    }

    /**
     * The chosen track becomes "main" and any other "main" track becomes "not main". An index
     * outside the track list only removes the "main" name from existing tracks.
     */
    public void selectVocalTrack(int trackIndex) {
        for (int idx = 0; idx < midiFile.getTracks().size(); ++idx) {
            MidiTrack track = midiFile.getTracks().get(idx);
            String trackName = extractNameOrEmpty(track);
            if (idx == trackIndex) {
                if (!trackName.equalsIgnoreCase("main")) {
                    changeName(track, "main");
                }
            } else {
                if (trackName.equalsIgnoreCase("main")) {
                    changeName(track, "not main");
                }
            }
        }
    }

    /**
     * Renames every TrackName event in the track. The insertion branch can only run when renaming
     * to "main", because a track being renamed to "not main" already carries a "main" TrackName.
     */
    private void changeName(MidiTrack track, String newName) {
        if (Stream.ofNullable(track.getEvents()).anyMatch(t -> t instanceof TrackName)) {
            Stream.ofNullable(track.getEvents())
                .filter(t -> t instanceof TrackName)
                    .map(t -> (TrackName) t)
                    .forEach(name -> name.setName(newName));
        } else {
            track.insertEvent(new TrackName(0,0, "main"));
        }
    }

    /**
     * Returns "" rather than null, so callers can use equalsIgnoreCase without null checks.
     */
    private String extractNameOrEmpty(MidiTrack t) {
        return Stream.ofNullable(t.getEvents())
                .filter(e -> e instanceof TrackName)
                .map(e -> ((TrackName)e).getTrackName())
                .findFirst().orElse("");
    }

    /**
     * Counts the notes that intersect at least one other note under VbNote.intersect, comparing
     * every pair, so the cost is quadratic in the note count.
     */
    private int sameNotesCount(List<VbNote> notes) {
        return (int) Stream.ofNullable(notes)
                .filter(n -> containsExceptSelf(notes, n))
                .count();
    }

    /**
     * Skips the note itself by reference, so an equal but separate note still counts as an
     * overlap.
     */
    private boolean containsExceptSelf(List<VbNote> notes, VbNote note) {
        return Stream.ofNullable(notes)
                .filter(n -> n != note)
                .anyMatch(n -> n.intersect(note));
    }

    /**
     * Requires a track named exactly "main", ignoring case, with no channel fallback, unlike
     * vocalNoteList.
     */
    public List<VbNoteWithText> vocalNotesWithText() {
        List<Text> texts = textEventsFromTrackByName("words");
        MidiTrack mainTrack = getTrackByNameOrNull("main");
        TreeSet<MidiEvent> events = mainTrack.getEvents();

        return new EventToNotes(tickInMs, events).withText(texts);
    }

    /**
     * Keeps the lyrics track at its old index when one exists; otherwise the new track is
     * appended.
     */
    public void replaceVocalNotesWithText(List<VbNoteWithText> notes) {
        int wordTrackPos = trackPositionByName("words");
        if (wordTrackPos >= 0) {
            midiFile.removeTrack(wordTrackPos);
            midiFile.addTrack(createWordTrack(notes), wordTrackPos);
        } else {
            midiFile.addTrack(createWordTrack(notes));
        }
    }

    /**
     * Returns the index of the first track with a matching name, ignoring case, or -1.
     */
    private int trackPositionByName(String name) {
        for (int i = 0; i < midiFile.getTracks().size(); ++i) {
            MidiTrack t = midiFile.getTracks().get(i);
            String trackName = extractNameOrEmpty(t);
            if (name.equalsIgnoreCase(trackName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The "words" name is placed at tick 0 so trackPositionByName and getTrackByNameOrNull can
     * find this track later.
     */
    private MidiTrack createWordTrack(List<VbNoteWithText> notes) {
        MidiTrack holdPanelTrack = new MidiTrack();
        holdPanelTrack.insertEvent(new TrackName(0, 0, "words"));
        for (VbNoteWithText note : notes) {
            holdPanelTrack.insertEvent(note.toMidiText());
        }
        return holdPanelTrack;
    }

    /**
     * Tempo of the first tempo event, or the MIDI default of 120 when the file has none.
     */
    public float getBpm() {
        List<Tempo> tempos = getAllTempos(midiFile);
        return tempos.isEmpty() ? 120f : tempos.get(0).getBpm();
    }

    public float getTemp() {
        return temp;
    }


    /**
     * Clamps the value to the valid velocity range 1–127, so 0 becomes 1 and 200 becomes 127. Only
     * NoteOns with positive velocity change, so velocity-0 events still act as note ends.
     */
    public VbMidiFile changeVocalTrackVolume(int volume) {
        if (volume <= 0) {
            volume = 1;
        }
        if (volume > 127) {
            volume = 127;
        }
        MidiTrack midiTrack = getTrackByNameElseZeroOrFirstChannelTrack("main");
        Set<MidiEvent> events = midiTrack.getEvents();
        for (MidiEvent event : events) {
            if (event instanceof NoteOn) {
                NoteOn noteOn = (NoteOn) event;
                if (noteOn.getVelocity() > 0) {
                    noteOn.setVelocity(volume);
                }
            }
        }
        return this;
    }

    /**
     * Averages the positive velocities with integer division, so 100, 90 and 81 give 271 / 3 = 90.
     * Returns 0 when there are no sounding NoteOns.
     */
    public int currentVocalTrackVolume() {
        MidiTrack midiTrack = getTrackByNameElseZeroOrFirstChannelTrack("main");
        Set<MidiEvent> events = midiTrack.getEvents();
        int[] sounds =
        Stream.ofNullable(events)
                .filter(e -> e instanceof NoteOn)
                .mapToInt(e -> ((NoteOn) e).getVelocity())
                .filter(v -> v > 0)
                .toArray();
        int sum = IntStream.of(sounds).sum();
        if (sum > 0 && sounds.length > 0)
            return sum / sounds.length;
        return 0;
    }
}
