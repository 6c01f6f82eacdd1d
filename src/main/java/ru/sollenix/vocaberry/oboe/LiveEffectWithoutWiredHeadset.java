package ru.sollenix.vocaberry.oboe;

/**
 * Whether the own-voice effect may play without a wired headset. The song screen allows it while
 * open; the headset dialog turns an allowed effect on.
 */
public class LiveEffectWithoutWiredHeadset {

    public static Status current = Status.DENIED;

    public enum Status {
        ALLOWED, ENABLED, DENIED
    }
}
