/*
 * Engine lifecycle values; the enum itself imposes no transition order.
 */
package ru.sollenix.vocaberry.sound;

public enum EngineState {
    INITIALIZED, PLAYING, PAUSED, STOPPED, FINISHED
}
