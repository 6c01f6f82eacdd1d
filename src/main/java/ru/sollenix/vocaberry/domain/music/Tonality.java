/*
 * Represents a musical key as a tonic plus a mode type and produces transposed keys. Transposition
 * keeps the mode and shifts only the tonic. The range builder lists neighbouring keys as pairs of
 * key and transpose offset, with the higher keys first.
 */
package ru.sollenix.vocaberry.domain.music;

import androidx.core.util.Pair;

import com.annimon.stream.Stream;

import java.util.List;

public class Tonality {
    private final Tonika tonika;
    private final MusicToneType musicToneType;

    public Tonality(Tonika tonika, MusicToneType musicToneType) {
        this.tonika = tonika;
        this.musicToneType = musicToneType;
    }

    /**
     * Shifts the tonic by the given number of half-tones and keeps the mode type.
     */
    public Tonality transponate(int halfTonesDiff) {
        return new Tonality(tonika.noteWithDifference(halfTonesDiff), musicToneType);
    }

    /**
     * Puts the high range before the low range, so offsets run downward through the whole list,
     * from baseTransposeTones plus higherLimitTones to below the base.
     */
    public static List<Pair<Tonality, Integer>> getTransposeTonalityRange(Tonality baseTonality, Integer baseTransposeTones, Integer lowerLimitTones, Integer higherLimitTones) {
        List<Pair<Tonality, Integer>> both = highRange(baseTonality, baseTransposeTones, higherLimitTones);
        both.addAll(lowRange(baseTonality, baseTransposeTones, lowerLimitTones));
        return both;
    }

    /**
     * Lists notes from lowerLimitTones below the tonic up to one half-tone below it, highest
     * first. The i-th gets offset baseTransposeTones - 1 - i, so with base 0 the offsets are -1,
     * -2, -3 and so on. Only each note's tonic is kept.
     */
    private static List<Pair<Tonality, Integer>> lowRange(Tonality baseTonality, Integer baseTransposeTones, Integer lowerLimitTones) {
        return Stream.ofNullable(NoteSign.notesInRange(
                baseTonality.tonika.noteSignWithOctave(7).someLower(lowerLimitTones),
                baseTonality.tonika.noteSignWithOctave(7).oneLower()
        ))
                .sorted((o1, o2) -> o2.getMidi().compareTo(o1.getMidi()))
                .mapIndexed((i, sign) -> new Pair<>(new Tonality(sign.tonika(), baseTonality.musicToneType), baseTransposeTones - 1 - i)).toList();
    }

    /**
     * Lists notes from the tonic up to higherLimitTones above it, highest first. The i-th gets
     * baseTransposeTones + higherLimitTones - i, so with base 0 and limit 2 the first three get 2,
     * 1 and 0.
     */
    private static List<Pair<Tonality, Integer>> highRange(Tonality baseTonality, Integer baseTransposeTones, Integer higherLimitTones) {
        return Stream.ofNullable(NoteSign.notesInRange(
                baseTonality.tonika.noteSignWithOctave(1),
                baseTonality.tonika.noteSignWithOctave(1).someHigher(higherLimitTones)
        ))
                .sorted((o1, o2) -> o2.getMidi().compareTo(o1.getMidi()))
                .mapIndexed((i, sign) -> new Pair<>(new Tonality(sign.tonika(), baseTonality.musicToneType), baseTransposeTones + higherLimitTones - i)).toList();
    }

    /**
     * A trailing 'm' selects natural minor and anything else natural major. The tonic is parsed
     * from the start of the string, so 'Am' gives a minor key.
     */
    public static Tonality fromString(String tonality) {
        if (tonality.endsWith("m")) {
            return new Tonality(
                    Tonika.fromStartString(tonality),
                    MusicToneType.MINOR_NATURAL
            );
        }
        return new Tonality(
                Tonika.fromStartString(tonality),
                MusicToneType.MAJOR_NATURAL
        );
    }

    @Override
    public String toString() {
        return tonika.getName() + musicToneType.shortName();
    }

    public boolean hasNote(NoteSign noteSign) {
        return musicToneType.hasNote(tonika, noteSign);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tonality tonality = (Tonality) o;

        // Tonics are compared by reference, not with equals.
        if (tonika != tonality.tonika) return false;
        return musicToneType == tonality.musicToneType;
    }

    @Override
    public int hashCode() {
        int result = tonika != null ? tonika.hashCode() : 0;
        result = 31 * result + (musicToneType != null ? musicToneType.hashCode() : 0);
        return result;
    }
}
