/*
 * Two-value enum naming a key's mode: major or minor.
 */
package ru.sollenix.vocaberry.domain.music;

public enum MusicTone {
    MAJOR, MINOR
}
