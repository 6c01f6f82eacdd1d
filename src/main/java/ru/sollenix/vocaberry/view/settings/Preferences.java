package ru.sollenix.vocaberry.view.settings;

/**
 * Keys of the "SHARED_SETTINGS" preferences; the stored key is name().toLowerCase().
 */
public enum Preferences {
    LOCALE
}
