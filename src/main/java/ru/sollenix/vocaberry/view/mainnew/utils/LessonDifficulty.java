/*
 * Empty annotation used to tag int difficulty parameters. It performs no range check.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

public @interface LessonDifficulty {
}
