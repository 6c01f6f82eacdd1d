/*
 * One callback receiving the changed AudioSettings object as a whole.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import ru.sollenix.vocaberry.sound.AudioSettings;

public interface SoundSettingsChangeDialogListener {
    void change(AudioSettings audioSettings);
}
