/*
 * Holds one row of the lessons list: a LessonType that decides the row's card, an optional
 * FbLesson for lesson rows, and a flag for the pro marker. LessonsAdapter reads the type to pick
 * the layout, then reads the lesson and the flag when it binds the row.
 */
package ru.sollenix.vocaberry.view.main.adapters;

import ru.sollenix.vocaberry.domain.firebase.FbLesson;

public class LessonTab {
    private final FbLesson lesson;
    private final LessonType lessonType;
    /**
     * Set only by the boolean constructor or the setter, and false otherwise; the adapter reads it
     * on suggest-song rows.
     */
    private boolean isNeedToShowPro;

    public LessonTab(LessonType lessonType, FbLesson lesson) {
        this.lesson = lesson;
        this.lessonType = lessonType;
    }

    /**
     * For rows that carry no lesson, such as button rows; getLesson then returns null.
     */
    public LessonTab(LessonType lessonType) {
        this(lessonType, null);
    }

    public LessonTab(LessonType lessonType, boolean isNeedToShowPro) {
        this(lessonType, null);
        this.isNeedToShowPro = isNeedToShowPro;
    }

    public LessonTab(FbLesson lesson, LessonType lessonType) {
        this.lesson = lesson;
        this.lessonType = lessonType;
    }

    public LessonType getLessonType() {
        return lessonType;
    }

    public FbLesson getLesson() {
        return lesson;
    }

    /**
     * COMING_SOON also counts here, even though the adapter gives it a separate card that binds no
     * lesson.
     */
    public boolean isLesson() {
        return lessonType == LessonType.LESSON || lessonType == LessonType.COMING_SOON;
    }

    public boolean isSuggestSong() {
        return lessonType == LessonType.SUGGEST_SONG;
    }

    public boolean isNeedToShowPro() {
        return isNeedToShowPro;
    }

    public void setNeedToShowPro(boolean needToShowPro) {
        isNeedToShowPro = needToShowPro;
    }
}
