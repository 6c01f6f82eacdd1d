package ru.sollenix.vocaberry.utils;

/**
 * What the user has just finished, which decides the congratulation text and reward.
 */
public enum EventCongratulations {
    FinishDayZeroCourseEvent,
    FinishLessonEvent,
    FinishDefineVoiceNote,
    FinishHowItWorkEvent,
    SuccessFinishKaraokeSong
}
