/*
 * Enum of the 87 notes A_0 to H_7 with name, octave, frequency and MIDI number, used to turn a
 * detected pitch or a MIDI number into a note and to move and compare notes. Frequency lookups
 * pick the nearest entry, and MIDI lookups need an exact match. Semitone moves and ranges work on
 * a copy of the notes sorted upward by frequency, where a note's index equals its MIDI number
 * minus 21, and they clamp at both ends. isCloseEnough sets a pitch tolerance from the gap to the
 * semitone below.
 */
package ru.sollenix.vocaberry.domain.music;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.userdata.NumberInterval;
import ru.sollenix.vocaberry.sound.NoteRange;

/**
 * Notes from highest to lowest pitch (values() is descending), followed by UNDEFINED. MIDI numbers
 * run 21 (A_0) to 107 (H_7); A_4 is 69. H is the note called B in English notation.
 */
public enum NoteSign {
  /**
   * Neighbouring rows differ by one MIDI number and by a factor of about 1.0595 in frequency (440
   * to 466.164 from A_4 to A_SHARP_4), so sorting by frequency gives the same order as sorting by
   * MIDI number.
   */
  H_7("H", 7, 3951.07, 107),
  A_SHARP_7("A#", 7, 3729.31, 106),
  A_7("A", 7, 3520.0, 105),
  G_SHARP_7("G#", 7, 3322.44, 104),
  G_7("G", 7, 3135.96, 103),
  F_SHARP_7("F#", 7, 2959.96, 102),
  F_7("F", 7, 2793.83, 101),
  E_7("E", 7, 2637.02, 100),
  D_SHARP_7("D#", 7, 2489.02, 99),
  D_7("D", 7, 2349.32, 98),
  C_SHARP_7("C#", 7, 2217.46, 97),
  C_7("C", 7, 2093.0, 96),

  H_6("H", 6, 1975.53, 95),
  A_SHARP_6("A#", 6, 1864.66, 94),
  A_6("A", 6, 1760.0, 93),
  G_SHARP_6("G#", 6, 1661.22, 92),
  G_6("G", 6, 1567.98, 91),
  F_SHARP_6("F#", 6, 1479.98, 90),
  F_6("F", 6, 1396.91, 89),
  E_6("E", 6, 1318.51, 88),
  D_SHARP_6("D#", 6, 1244.51, 87),
  D_6("D", 6, 1174.66, 86),
  C_SHARP_6("C#", 6, 1108.73, 85),
  C_6("C", 6, 1046.5, 84),

  H_5("H", 5, 987.767, 83),
  A_SHARP_5("A#", 5, 932.328, 82),
  A_5("A", 5, 880.0, 81),
  G_SHARP_5("G#", 5, 830.609, 80),
  G_5("G", 5, 783.991, 79),
  F_SHARP_5("F#", 5, 739.989, 78),
  F_5("F", 5, 698.456, 77),
  E_5("E", 5, 659.255, 76),
  D_SHARP_5("D#", 5, 622.254, 75),
  D_5("D", 5, 587.33, 74),
  C_SHARP_5("C#", 5, 554.365, 73),
  C_5("C", 5, 523.251, 72),

  H_4("H", 4, 493.883, 71),
  A_SHARP_4("A#", 4, 466.164, 70),
  A_4("A", 4, 440.0, 69),
  G_SHARP_4("G#", 4, 415.305, 68),
  G_4("G", 4, 391.995, 67),
  F_SHARP_4("F#", 4, 369.994, 66),
  F_4("F", 4, 349.228, 65),
  E_4("E", 4, 329.628, 64),
  D_SHARP_4("D#", 4, 311.127, 63),
  D_4("D", 4, 293.665, 62),
  C_SHARP_4("C#", 4, 277.183, 61),
  C_4("C", 4, 261.626, 60),

  H_3("H", 3, 246.942, 59),
  A_SHARP_3("A#", 3, 233.082, 58),
  A_3("A", 3, 220.0, 57),
  G_SHARP_3("G#", 3, 207.652, 56),
  G_3("G", 3, 195.998, 55),
  F_SHARP_3("F#", 3, 184.997, 54),
  F_3("F", 3, 174.614, 53),
  E_3("E", 3, 164.814, 52),
  D_SHARP_3("D#", 3, 155.563, 51),
  D_3("D", 3, 146.832, 50),
  C_SHARP_3("C#", 3, 138.591, 49),
  C_3("C", 3, 130.813, 48),

  H_2("H", 2, 123.471, 47),
  A_SHARP_2("A#", 2, 116.541, 46),
  A_2("A", 2, 110.0, 45),
  G_SHARP_2("G#", 2, 103.826, 44),
  G_2("G", 2, 97.9989, 43),
  F_SHARP_2("F#", 2, 92.4986, 42),
  F_2("F", 2, 87.3071, 41),
  E_2("E", 2, 82.4069, 40),
  D_SHARP_2("D#", 2, 77.7817, 39),
  D_2("D", 2, 73.4162, 38),
  C_SHARP_2("C#", 2, 69.2957, 37),
  C_2("C", 2, 65.4064, 36),

  H_1("H", 1, 61.7354, 35),
  A_SHARP_1("A#", 1, 58.2705, 34),
  A_1("A", 1, 55.0, 33),
  G_SHARP_1("G#", 1, 51.9131, 32),
  G_1("G", 1, 48.9994, 31),
  F_SHARP_1("F#", 1, 46.2493, 30),
  F_1("F", 1, 43.6535, 29),
  E_1("E", 1, 41.2034, 28),
  D_SHARP_1("D#", 1, 38.8909, 27),
  D_1("D", 1, 36.7081, 26),
  C_SHARP_1("C#", 1, 34.6478, 25),
  C_1("C", 1, 32.7032, 24),

  H_0("H", 0, 30.8677, 23),
  A_SHARP_0("A#", 0, 29.1352, 22),
  A_0("A", 0, 27.5, 21),

  // Unknown note: not a valid value, never matched by frequency
  UNDEFINED("", 0, 0.0, -1);


  private final String noteName;
  private final Integer octave;
  private final Double frequency_hz;
  /**
   * The fields are boxed, so getMidi() returns an Integer, which fromMidiNumber compares with
   * equals.
   */
  private final Integer midi;


  NoteSign(String noteName, Integer octave, Double frequency_hz, Integer midi) {
    this.noteName = noteName;
    this.octave = octave;
    this.frequency_hz = frequency_hz;
    this.midi = midi;
  }

  public Integer getMidi() {
    return midi;
  }

  public String getNoteName() {
    return noteName;
  }

  public Integer getOctave() {
    return octave;
  }

  public Double getFrequencyHz() {
    return frequency_hz;
  }

  /**
   * Every note except UNDEFINED, from highest to lowest.
   */
  public static List<NoteSign> validValues() {
    // The list is built anew on each call from values(), so it keeps the declaration order: index
    // 0 is H_7 and the last entry is A_0.
    return Stream.of(NoteSign.values()).filter(sign -> sign != UNDEFINED).toList();
  }

  /**
   * The nearest note; out-of-range input clamps to A_0 or H_7.
   */
  public static NoteSign fromFrequency(float pitchInHz) {
    // Linear scan of the 87 notes by absolute distance in Hz. For example, 450 Hz is 10 from A_4
    // and 16.164 from A_SHARP_4, so the result is A_4.
    return Stream.of(validValues())
            .min((n1, n2) -> Double.valueOf(Math.abs(n1.frequency_hz - pitchInHz)).compareTo(Double.valueOf(Math.abs(n2.frequency_hz - pitchInHz))))
            .get();
  }

  /**
   * UNDEFINED for null or for numbers outside 21..107.
   */
  public static NoteSign fromMidiNumber(Integer midiNumber) {
    return Stream.of(validValues()).filter(value -> value.getMidi().equals(midiNumber)).findFirst().orElse(UNDEFINED);
  }

  /**
   * Compares by frequency, so UNDEFINED, at 0 Hz, is lower than every valid note.
   */
  public boolean higher(NoteSign note) {
    return frequency_hz > note.frequency_hz;
  }

  public boolean lower(NoteSign note) {
    return frequency_hz < note.frequency_hz;
  }

  /**
   * Gives "C#4" for C_SHARP_4; UNDEFINED gives "0".
   */
  public String fullName() {
    return noteName + octave;
  }

  /**
   * UNDEFINED has an empty name, so it yields Tonika.NONE, and nameResId then falls through to
   * note_undefined.
   */
  public Tonika tonika() {
    return Tonika.fromStartString(noteName);
  }

  /**
   * String resource with the note's name (without octave).
   */
  public int nameResId() {
    switch (tonika()) {
      case C: return R.string.note_c;
      case C_SHARP: return R.string.note_c_sharp;
      case D: return R.string.note_d;
      case D_SHARP: return R.string.note_d_sharp;
      case E: return R.string.note_e;
      case F: return R.string.note_f;
      case F_SHARP: return R.string.note_f_sharp;
      case G: return R.string.note_g;
      case G_SHARP: return R.string.note_g_sharp;
      case A: return R.string.note_a;
      case A_SHARP: return R.string.note_a_sharp;
      case H: return R.string.note_h;
      default: return R.string.note_undefined;
    }
  }

  public NoteSign oneLower() {
    return someLower(1);
  }

  public NoteSign oneHigher() {
    return someHigher(1);
  }

  /**
   * Shifts by semitones, up for positive and down for negative values, clamped at A_0 and H_7.
   */
  public NoteSign plus(int semitones) {
    return semitones >= 0 ? someHigher(semitones) : someLower(-semitones);
  }

  /**
   * Ascending copy built on every call: index 0 is A_0, index 86 is H_7, and each index equals
   * MIDI minus 21.
   */
  private static List<NoteSign> getNotesByFrequency() {
    return Stream.of(validValues()).sortBy(sign -> sign.getFrequencyHz()).collect(Collectors.toList());
  }

  /**
   * Gap in Hz to the semitone below. For A_0, oneLower clamps to A_0 itself, so the gap is 0.
   */
  public Double closestNoteFrequencyHzDifference() {
    return frequency_hz - oneLower().frequency_hz;
  }

  /**
   * Tolerance scales with the gap to the semitone below: for A_4 with factor 0.5 the interval is
   * roughly 427.65..452.35 Hz.
   */
  public boolean isCloseEnough(float pitchInHz, Float singNoteFreqSimplicity) {
    // Unboxing a null factor throws NullPointerException. The radius uses the lower gap on both
    // sides; for A_0 it is 0, so only A_0's exact frequency passes.
    double radius = closestNoteFrequencyHzDifference() * singNoteFreqSimplicity;
    NumberInterval<Double> numberInterval = new NumberInterval<>(frequency_hz - radius, frequency_hz + radius);
    return numberInterval.contains(Float.valueOf(pitchInHz).doubleValue());
  }

  /**
   * Signed result: positive when this note is above the argument. A_4 (69) against C_4 (60) gives
   * 9, and the other way round gives -9.
   */
  public Integer moreThanInSemitones(NoteSign highNote) {
    return midi - highNote.getMidi();
  }

  public Integer diffInSemitones(NoteSign highNote) {
    return Math.abs(midi - highNote.getMidi());
  }

  /**
   * The result is ascending and inclusive at both ends; it is empty when from is above to.
   */
  public static List<NoteSign> notesInRange(NoteSign from, NoteSign to) {
    return Stream.of(getNotesByFrequency())
            .filter(value -> !value.lower(from))
            .filter(value -> !value.higher(to))
            .toList();
  }

  public boolean inRange(NoteSign from, NoteSign to) {
    return !lower(from) && !higher(to);
  }

  public NoteSign someLower(int diff) {
    List<NoteSign> collect = getNotesByFrequency();
    int i = collect.indexOf(this);
    // A target index of 0 or less gives A_0; for example, C_1 (index 3) lowered by 5 gives A_0.
    return i - diff <= 0 ? collect.get(0) : collect.get(i - diff);
  }

  public NoteSign someHigher(int diff) {
    List<NoteSign> collect = getNotesByFrequency();
    int i = collect.indexOf(this);
    // A target at or past index 86 gives H_7, so G_7 (index 82) raised by 10 gives H_7 instead of
    // failing.
    return i + diff >= collect.size() - 1 ? collect.get(collect.size() - 1) : collect.get(i + diff);
  }

  /**
   * Widens the range on both sides until it holds about count notes.
   */
  public static NoteRange pairNoteRangeNotLessThan(NoteSign lowestNoteInSingPart, NoteSign highestNoteInSingPart, int count) {
    List<NoteSign> noteSigns = notesInRange(lowestNoteInSingPart, highestNoteInSingPart);
    int size = noteSigns.size();
    // The missing notes are split with the odd one going on top. C_4..E_4 holds 5 notes, so for
    // count 12 the low end moves down 3 to A_3 and the high end up 4 to G_SHARP_4, giving 12
    // notes. Near A_0 or H_7 the clamped moves can leave fewer than count.
    if (size < count) {
      lowestNoteInSingPart = lowestNoteInSingPart.someLower((count - size) / 2);
      highestNoteInSingPart = highestNoteInSingPart.someHigher((count - size + 1) / 2);
    }
    return new NoteRange(lowestNoteInSingPart, highestNoteInSingPart);
  }
}
