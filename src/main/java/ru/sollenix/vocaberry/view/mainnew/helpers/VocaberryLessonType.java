package ru.sollenix.vocaberry.view.mainnew.helpers;

/**
 * Four lesson-type constants; ordinal order follows the declaration order.
 */
public enum VocaberryLessonType {
    lessons ,
    theVoice,
    fromZero,
    additionalLessons
}
