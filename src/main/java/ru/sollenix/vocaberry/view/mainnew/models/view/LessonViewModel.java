/*
 * Immutable view model for one lesson card, filled directly or from an FbLesson plus a locked
 * flag. Equality and hash code use only the lesson GUID, so two models with the same GUID but
 * different progress or lock state count as equal in sets, maps or list diffing.
 */
package ru.sollenix.vocaberry.view.mainnew.models.view;

import ru.sollenix.vocaberry.domain.firebase.FbLesson;

public class LessonViewModel {
    private final String lessonName;
    private final String photoLocalLink;
    private final String photoWebLink;
    private final String performerName;
    private final String lessonGuid;
    private final int lessonProgress;
    private final int difficulty;
    private final String youtubeVideoId;
    private final boolean isLocked;

    public LessonViewModel(String lessonName, String photoLocalLink, String photoWebLink, String performerName, String lessonGuid, int lessonProgress, int difficulty, String youtubeVideoId, boolean isLocked) {
        this.lessonName = lessonName;
        this.photoLocalLink = photoLocalLink;
        this.photoWebLink = photoWebLink;
        this.performerName = performerName;
        this.lessonGuid = lessonGuid;
        this.lessonProgress = lessonProgress;
        this.difficulty = difficulty;
        this.youtubeVideoId = youtubeVideoId;
        this.isLocked = isLocked;
    }

    /**
     * Progress is computed once here, so later changes to the FbLesson do not show up in this
     * model.
     */
    public LessonViewModel(FbLesson lesson, boolean isLocked) {
        this(lesson.getName(),
                lesson.getPhotoLocalLink(),
                lesson.getPhotoWebLink(),
                lesson.getArtist(),
                lesson.getGuid(),
                lesson.calculateLessonProgressInPercents(),
                lesson.getDifficulty(),
                lesson.getMusicVideoYoutubeId(),
                isLocked);
    }

    /**
     * Strips newline characters on every call, so a stored name like "Song\nTitle" reads as
     * "SongTitle" while the field keeps its line breaks.
     */
    public String getLessonName() {
        return lessonName.replace("\n", "");
    }

    public String getPhotoLocalLink() {
        return photoLocalLink;
    }

    public String getPerformerName() {
        return performerName;
    }

    public int getLessonProgress() {
        return lessonProgress;
    }

    /**
     * Requires a non-null GUID: both equals and hashCode call methods on it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LessonViewModel)) {
            return false;
        }

        LessonViewModel that = (LessonViewModel) o;
        return getLessonGuid().equals(that.getLessonGuid());
    }

    @Override
    public int hashCode() {
        return getLessonGuid().hashCode();
    }

    public String getLessonGuid() {
        return lessonGuid;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getPhotoWebLink() {
        return photoWebLink;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    /**
     * An empty id counts the same as a missing one.
     */
    public boolean hasVideo() {
        return youtubeVideoId != null && !youtubeVideoId.isEmpty();
    }

    public boolean isLocked() {
        return isLocked;
    }

}
