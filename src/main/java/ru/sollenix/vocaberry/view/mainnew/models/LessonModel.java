/*
 * Mutable data holder for one lesson entry: a difficulty number, a nullable Integer
 * image_background, a lessons_count kept as a String, and a title.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

public class LessonModel {
    private int difficulty;
    /**
     * Stored as Integer so it can be null; a caller that unboxes it to int must check for null
     * first.
     */
    private Integer image_background;
    private String lessons_count;
    private String title;

    public String getLessonsCount() {
        return lessons_count;
    }

    public void setLessonsCount(String lessons_count) {
        this.lessons_count = lessons_count;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public Integer getImageBackground() {
        return image_background;
    }

    public void setImageBackground(Integer image_background) {
        this.image_background = image_background;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Arguments are stored as given, with no checks, so any field except difficulty may start out
     * null.
     */
    public LessonModel(int difficulty, Integer image_background, String lessons_count, String title) {
        this.difficulty = difficulty;
        this.image_background = image_background;
        this.lessons_count = lessons_count;
        this.title = title;
    }

    @Override
    public String toString() {
        // The two string fields are wrapped in single quotes, so a null one prints as 'null'.
        return "LessonModel{" +
                "difficulty=" + difficulty +
                ", image_background=" + image_background +
                ", lessons_count='" + lessons_count + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
