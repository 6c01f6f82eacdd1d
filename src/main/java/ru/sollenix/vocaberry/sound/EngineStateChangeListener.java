/*
 * Callback taking the new EngineState; one method, so a lambda fits.
 */
package ru.sollenix.vocaberry.sound;

public interface EngineStateChangeListener {
    void onStateChanged(EngineState newState);
}
