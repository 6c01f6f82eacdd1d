/*
 * Immutable pair of a difficulty number and an int stringRes, both fixed at construction and
 * exposed by getters.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

public class LessonDifficulty {

    private int difficulty;
    private int stringRes;

    public LessonDifficulty(int difficulty, int stringRes) {
        this.difficulty = difficulty;
        this.stringRes = stringRes;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getStringRes() {
        return stringRes;
    }

}
