/*
 * Stores one lesson day as a Realm object that is also Serializable: a day number, guid and title,
 * a section name, a key string and an ordered list of ExerciseFromZero entries. Progress comes
 * from that list: each exercise whose hasAttempt() is true counts as finished, the count becomes a
 * whole percent, and the lesson counts as attempted only at 100. examMidiFile finds the exercise
 * of generation type EXAM and passes its MIDI file to a GenerateListener.
 */
package ru.sollenix.vocaberry.domain.firebase;

import com.annimon.stream.Stream;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxyInterface;

import java.io.Serializable;
import java.util.List;

import ru.sollenix.vocaberry.domain.music.Tonality;

public class LessonFromZero extends RealmObject implements Serializable,
        ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxyInterface {

    /**
     * Primary key, so Realm stores at most one lesson per dayGuid.
     */
    @PrimaryKey
    private String dayGuid;
    private String dayNumber;
    private String dayTitle;
    private RealmList<ExerciseFromZero> exercisesFromZero;
    private String sectionName;
    private String tonality;

    /**
     * A Realm proxy gets its object context injected before any setter runs. The list is kept as
     * the given RealmList itself, while setExercisesFromZero builds a new one. Tonality and
     * sectionName stay null here.
     */
    public LessonFromZero(String dayNumberParam, String dayGuidParam, String dayTitleParam, RealmList<ExerciseFromZero> exercisesFromZeroParam) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setDayNumber(dayNumberParam);
        setDayGuid(dayGuidParam);
        setDayTitle(dayTitleParam);
        realmSet$exercisesFromZero(exercisesFromZeroParam);
    }

    public LessonFromZero() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDayNumber() {
        return realmGet$dayNumber();
    }

    public String getDayGuid() {
        return realmGet$dayGuid();
    }

    public String getDayTitle() {
        return realmGet$dayTitle();
    }

    public String getTonality() {
        return realmGet$tonality();
    }

    public RealmList<ExerciseFromZero> getExercisesFromZero() {
        return realmGet$exercisesFromZero();
    }

    public void setDayGuid(String dayGuidParam) {
        realmSet$dayGuid(dayGuidParam);
    }

    public void setDayNumber(String dayNumberParam) {
        realmSet$dayNumber(dayNumberParam);
    }

    public void setDayTitle(String dayTitleParam) {
        realmSet$dayTitle(dayTitleParam);
    }

    public void setTonality(String tone) {
        realmSet$tonality(tone);
    }

    /**
     * Builds a new RealmList from an array copy of the elements instead of keeping the caller's
     * List. A null argument throws NullPointerException.
     */
    public void setExercisesFromZero(List<ExerciseFromZero> exercisesFromZeroParam) {
        realmSet$exercisesFromZero(new RealmList<>(exercisesFromZeroParam.toArray(new ExerciseFromZero[0])));
    }

    public String getSectionName() {
        return realmGet$sectionName();
    }

    public void setSectionName(String sectionNameParam) {
        realmSet$sectionName(sectionNameParam);
    }

    /**
     * Does nothing for a null or empty list. Otherwise the listener runs only inside the EXAM
     * exercise's getMidi callback, after resetIfToneDiffNotNull has been called on the file.
     */
    public void examMidiFile(GenerateListener listener) {
        if (getExercisesFromZero() == null || getExercisesFromZero().isEmpty()) return;
        exam().getMidi(file -> {
            file.resetIfToneDiffNotNull();
            listener.generated(file);
        });
    }

    /**
     * A null list gives an empty stream. When no exercise has generation type "EXAM", get() throws
     * NoSuchElementException, so examMidiFile needs one such exercise.
     */
    public ExerciseFromZero exam() {

        return Stream.ofNullable(getExercisesFromZero())
                .filter(e -> e.getGenerationType().equals("EXAM"))
                .findFirst()
                .get();
    }

    public Tonality tonality() {

        // A null or empty key string falls back to "Am" instead of being parsed.
        if (getTonality() == null || getTonality().isEmpty()) {

            return Tonality.fromString("Am");
        } else {

            return Tonality.fromString(getTonality());
        }
    }

    /**
     * Truncates toward zero: 2 finished of 3 gives 66.66 and returns 66. An empty list divides 0
     * by 0, giving NaN, which the int cast turns into 0. The list itself must not be null.
     */
    @JsonIgnore
    public int calculateLessonProgressInPercents() {

        float exerciseQuantity = getExercisesFromZero().size();
        float finishedQuantity = getFinishedExerciseCount(getExercisesFromZero());
        float percent = (finishedQuantity / exerciseQuantity) * 100;

        return (int) percent;
    }

    /**
     * Counts the entries whose hasAttempt() is true; an empty list gives 0.
     */
    private int getFinishedExerciseCount(List<ExerciseFromZero> lessons) {

        int finished = 0;
        for (ExerciseFromZero ex : lessons) {

            if (ex.hasAttempt()) {

                finished++;
            }
        }
        return finished;
    }

    /**
     * True only when every exercise has an attempt. For example, 3 of 3 gives 3f/3f*100 = 100
     * exactly and returns true, while 2 of 3 gives 66 and returns false. An empty list stops at
     * the first test with 0 finished.
     */
    public boolean hasAttempt() {
        return getFinishedExerciseCount(getExercisesFromZero()) > 0 && calculateLessonProgressInPercents() > 0
                && calculateLessonProgressInPercents() == 100;
    }

    /**
     * Returns the matching exercise, or null when none matches or the list is null.
     */
    public ExerciseFromZero getExerciseByGuid(String guid){

        return Stream.ofNullable(realmGet$exercisesFromZero())
                .filter(e -> e.getExerciseGuid().equals(guid))
                .findFirst()
                .orElse(null);
    }

    /**
     * Raw accessors for the Realm proxy interface; the public getters and setters call only these,
     * so a proxy subclass can override them.
     */
    @Override
    public String realmGet$dayGuid() {
        return dayGuid;
    }

    @Override
    public String realmGet$dayNumber() {
        return dayNumber;
    }

    @Override
    public String realmGet$dayTitle() {
        return dayTitle;
    }

    @Override
    public RealmList<ExerciseFromZero> realmGet$exercisesFromZero() {
        return exercisesFromZero;
    }

    @Override
    public String realmGet$sectionName() {
        return sectionName;
    }

    @Override
    public String realmGet$tonality() {
        return tonality;
    }

    @Override
    public void realmSet$dayGuid(String dayGuid) {
        this.dayGuid = dayGuid;
    }

    @Override
    public void realmSet$dayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    @Override
    public void realmSet$dayTitle(String dayTitle) {
        this.dayTitle = dayTitle;
    }

    @Override
    public void realmSet$exercisesFromZero(RealmList<ExerciseFromZero> exercisesFromZero) {
        this.exercisesFromZero = exercisesFromZero;
    }

    @Override
    public void realmSet$sectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @Override
    public void realmSet$tonality(String tonality) {
        this.tonality = tonality;
    }
}
