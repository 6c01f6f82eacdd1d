/*
 * Splits a duration into equal parts and counts the notes lying wholly inside each part. It then
 * scales the counts to percentages of the busiest part.
 */
package ru.sollenix.vocaberry.sound;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.VbNote;

class EqualizerProgress {

    private final List<VbNote> vbNotes;
    private final Integer partCount;
    private final Long durationMs;

    public EqualizerProgress(List<VbNote> vbNotes, Integer partCount, Long durationMs) {
        this.vbNotes = vbNotes;
        this.partCount = partCount;
        this.durationMs = durationMs;
    }

    public List<Integer> percentageList() {
        List<Integer> result = new ArrayList<>();
        Integer max = 0;
        // Integer division: 10000 ms in 4 parts gives 2500 ms each, and any remainder at the end
        // belongs to no part.
        Long part = durationMs / partCount;
        for (int i = 0; i < partCount; i++) {
            Long from = i * part;
            Long to = (i + 1) * part;
            Integer countInInterval = getCountInInterval(from, to);
            result.add(countInInterval);
            if (countInInterval > max) {
                max = countInInterval;
            }
        }

        Integer finalMax = max;
        // Each count is scaled against the largest: counts 2, 4, 1, 0 become 50, 100, 25, 0.
        return Stream.ofNullable(result).map(integer -> (int) ((double) integer / finalMax * 100.0)).toList();
    }

    /**
     * A note counts only if it starts at or after from and its inclusive end is before to, so a
     * note crossing a boundary is counted in no part.
     */
    private Integer getCountInInterval(Long from, Long to) {
        return (int) Stream.ofNullable(vbNotes)
                .filter(vbNote -> vbNote.startMs() >= from)
                .filter(vbNote -> vbNote.endMsInclusive() < to)
                .count();
    }
}
