package ru.sollenix.vocaberry.view.mainnew.models;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero;
import ru.sollenix.vocaberry.domain.firebase.LessonFromZero;

/**
 * One day of the course from zero as the list shows it: counts of sing and video exercises,
 * progress, and whether it is the next day to do or locked.
 */
public class LessonFromZeroViewModel {
    private final String dayGuid;
    private final String dayNumber;
    private final String dayTitle;
    private final Integer singExerciseCount;
    private final Integer videoExerciseCount;
    private final Integer lessonProgressInPercents;
    private final Boolean isNextExercise;
    private final Boolean isLocked;
    private final boolean isFinished;

    public LessonFromZeroViewModel(LessonFromZero lesson) {
        this(lesson, false, false);
    }

    private LessonFromZeroViewModel(LessonFromZero lesson, boolean isNextExercise, boolean isLocked) {
        this.dayGuid = lesson.getDayGuid();
        this.dayNumber = lesson.getDayNumber();
        this.dayTitle = lesson.getDayTitle();
        int video = 0;
        int sing = 0;
        for (ExerciseFromZero exercise : lesson.getExercisesFromZero()) {
            // An exercise with a YouTube link is a video; the others are sung.
            if (exercise.getYoutubeLink() != null && !exercise.getYoutubeLink().trim().isEmpty()) {
                video++;
            } else {
                sing++;
            }
        }
        this.singExerciseCount = sing;
        this.videoExerciseCount = video;
        this.lessonProgressInPercents = lesson.calculateLessonProgressInPercents();
        this.isFinished = lesson.hasAttempt();
        this.isNextExercise = isNextExercise;
        this.isLocked = isLocked;
    }

    /**
     * The next day is the first one not finished. Every day gets the same lock flag.
     */
    public static List<LessonFromZeroViewModel> toList(List<LessonFromZero> lessons, boolean isLocked) {
        List<LessonFromZeroViewModel> result = new ArrayList<>();
        boolean nextFound = false;
        for (LessonFromZero lesson : lessons) {
            boolean isNext = !nextFound && !lesson.hasAttempt();
            nextFound |= isNext;
            result.add(new LessonFromZeroViewModel(lesson, isNext, isLocked));
        }
        return result;
    }

    public String getDayGuid() {
        return dayGuid;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public String getDayTitle() {
        return dayTitle;
    }

    public Integer getSingExerciseCount() {
        return singExerciseCount;
    }

    public Integer getVideoExerciseCount() {
        return videoExerciseCount;
    }

    public Integer getLessonProgressInPercents() {
        return lessonProgressInPercents;
    }

    public Boolean getIsNextExercise() {
        return isNextExercise;
    }

    public Boolean getIsLocked() {
        return isLocked;
    }

    public boolean isFinished() {
        return isFinished;
    }
}
