/*
 * Persisted result of one exercise, keyed by its GUID so that one record exists per exercise,
 * holding note counts, singing time, a date value and an optional percent. getAveragePercent uses
 * the stored percent and falls back to the hit ratio when percent is null; toString includes that
 * derived value. The five-argument constructor stores 100 as the percent, and the six- and
 * seven-argument ones store the given value.
 */
package ru.sollenix.vocaberry.domain.userdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class VbUserExerciseStatistic extends RealmObject implements Serializable {

    @PrimaryKey
    private String exerciseGuid;

    private int allNoteCount;

    private int hitNoteCount;

    private int singDurationInSec;

    private long date;

    /**
     * Null only when no constructor shown here set it, as with the no-argument one;
     * getAveragePercent then falls back to the ratio of counts.
     */
    private Long percent;
    // Whether headphones were plugged in during the attempt; unknown attempts count as with them
    private boolean hasConnectHeadphone = true;

    public int getAveragePercent() {
        if (percent == null) {
            // The result truncates toward zero: 2 hits out of 3 gives 66.67, which becomes 66;
            // with both counts at 0 the division gives NaN, which casts to 0.
            return (int) (((float) hitNoteCount / (float) allNoteCount) * 100);
        } else {
            // The Long passes through its decimal text to become an int, so a value outside the
            // int range throws NumberFormatException.
            return Integer.parseInt(String.valueOf(percent));
        }
    }

    public VbUserExerciseStatistic() {
    }

    public VbUserExerciseStatistic(final String exerciseGuid, final int allNoteCount,
            final int hitNoteCount, final long date, final int singDurationInSec) {
        this.exerciseGuid = exerciseGuid;
        this.allNoteCount = allNoteCount;
        this.hitNoteCount = hitNoteCount;
        this.date = date;
        this.percent = 100L;
        this.singDurationInSec = singDurationInSec;
    }

    public VbUserExerciseStatistic(final String exerciseGuid, final int allNoteCount,
            final int hitNoteCount, final long date, final int singDurationInSec,
            final long percent) {
        this.exerciseGuid = exerciseGuid;
        this.allNoteCount = allNoteCount;
        this.hitNoteCount = hitNoteCount;
        this.date = date;
        this.percent = percent;
        this.singDurationInSec = singDurationInSec;
    }

    /**
     * The last argument is the moment the result is saved; it is kept as the date only through the
     * fourth argument, which callers fill with the finishing time.
     */
    public VbUserExerciseStatistic(final String exerciseGuid, final int allNoteCount,
            final int hitNoteCount, final long date, final int singDurationInSec,
            final long percent, final long savedAt) {
        this(exerciseGuid, allNoteCount, hitNoteCount, date, singDurationInSec, percent);
    }

    public boolean isHasConnectHeadphone() {
        return hasConnectHeadphone;
    }

    public String getExerciseGuid() {
        return exerciseGuid;
    }

    public int getAllNoteCount() {
        return allNoteCount;
    }

    public int getHitNoteCount() {
        return hitNoteCount;
    }

    public int getSingDurationInSec() { return singDurationInSec; }

    public long getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "VbUserExerciseStatistic{" +
               "exerciseGuid='" + exerciseGuid + '\'' +
               ", allNoteCount=" + allNoteCount +
               ", hitNoteCount=" + hitNoteCount +
               ", singDurationInSec=" + singDurationInSec +
               ", date=" + date +
               ", averagePercent=" + getAveragePercent() +
               '}';
    }
}
