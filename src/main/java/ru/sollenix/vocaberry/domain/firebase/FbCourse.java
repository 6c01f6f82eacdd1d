/*
 * A course stored in Realm under its unique course name, holding the lesson list and the lookups
 * that search lessons and their exercises by guid. Each lookup streams getLessons(), treating a
 * null list as empty, and calls get() on the first match, so a missing guid or an unmatched
 * condition throws instead of returning null. sort() and calculateLessonsProgress() change the
 * lessons in place. Jackson skips the user data, info and version, and Firebase also excludes
 * them.
 */
package ru.sollenix.vocaberry.domain.firebase;

import com.annimon.stream.Stream;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.firebase.database.Exclude;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.RealmVbUserData;

public class FbCourse extends RealmObject implements Serializable {
    @JsonIgnore
    private static final Comparator<FbLesson> COMPARE_BY_DIFFICULTY = (FbLesson lhs, FbLesson rhs) -> lhs.getDifficulty() - rhs.getDifficulty();
    private RealmList<FbLesson> lessons;
    @JsonIgnore
    @Exclude
    private RealmVbUserData userData;
    @PrimaryKey
    private String courseName;
    @JsonIgnore
    @Exclude
    private String info;
    @JsonIgnore
    @Exclude
    private Integer version;

    @JsonIgnore
    @Exclude
    public Integer getVersion() {
        return version;
    }

    @JsonIgnore
    @Exclude
    public String getInfo() {
        return info;
    }

    @JsonIgnore
    public FbCourse setInfo(String info) {
        this.info = info;
        return this;
    }

    public FbCourse() {
    }
    @JsonIgnore
    public FbCourse(RealmList<FbLesson> lessons) {
        this.lessons = lessons;
    }
    @JsonIgnore
    public FbCourse(RealmList<FbLesson> lessons, Integer version) {
        this.lessons = lessons;
        this.version = version;
    }

    public RealmList<FbLesson> getLessons() {
        return lessons;
    }

    /**
     * Copies the given list into a new RealmList through an array, so later changes to the
     * caller's list do not reach the course.
     */
    public void setLessons(List<FbLesson> lessons) {
        this.lessons = new RealmList<>(lessons.toArray(new FbLesson[]{}));
    }
    @JsonIgnore
    public void setUserData(RealmVbUserData userData) {
        this.userData = userData;
    }

    @Exclude
    public RealmVbUserData getUserData() {
        return userData;
    }

    @JsonIgnore
    public FbLesson getLesson(String guid) {
        // Returns the first lesson in list order whose guid equals the argument, and throws when
        // none matches.
        return Stream.ofNullable(getLessons())
                .filter(lesson -> lesson.getGuid().equals(guid))
                .findFirst()
                .get();
    }

    @JsonIgnore
    public FbExercise getExercise(String guid) {
        // Flattens every lesson's exercises in lesson order (a null exercise list counts as
        // empty), so the first exercise with the guid wins even if another lesson holds the same
        // guid.
        return Stream.ofNullable(getLessons())
                .flatMap(lesson -> Stream.ofNullable(lesson.getExercises()))
                .filter(exercise -> exercise.getGuid().equals(guid))
                .findFirst()
                .get();
    }

    @JsonIgnore
    public int currentLessonIndex() {
        // Index of the first lesson whose exam is not finished: for lessons [finished, open, open]
        // this is 1. If every lesson is finished, get() throws before indexOf runs.
        return getLessons().indexOf(Stream.ofNullable(getLessons())
                .filter(FbLesson::examIsNotFinished)
                .findFirst()
                .get());
    }

    @JsonIgnore
    public FbLesson getLessonWithExerciseGuid(String exerciseGuid) {
        // Same first-match rule as getLesson, but it tests each lesson for an exercise with that
        // guid.
        return Stream.ofNullable(getLessons())
                .filter(lesson -> lesson.hasExerciseWithGuid(exerciseGuid))
                .findFirst()
                .get();
    }

    @JsonIgnore
    public void calculateLessonsProgress() {
        // A null lesson list is skipped, and each lesson computes its own percentage.
        Stream.ofNullable(lessons)
                .forEach(FbLesson::calculateLessonProgressInPercents);
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    @JsonIgnore
    public void sort() {
        // Sorts the stored RealmList itself, and Collections.sort keeps lessons of equal
        // difficulty in their current order.
        Collections.sort(this.lessons, COMPARE_BY_DIFFICULTY);
    }

    @Override
    public String toString() {
        return "FbCourse{" +
                "courseName='" + courseName + '\'' +
                ", lessons=" + lessons +
                ", info='" + info + '\'' +
                ", version=" + version +
                ", userData=" + userData +
                '}';
    }
}
