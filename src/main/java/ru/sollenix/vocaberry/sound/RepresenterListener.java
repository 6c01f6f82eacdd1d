/*
 * One-method callback handed a CurrentTick to show; lambda-friendly.
 */
package ru.sollenix.vocaberry.sound;

public interface RepresenterListener {
    void show(CurrentTick currentTick);
}
