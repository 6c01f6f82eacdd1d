/*
 * Identifies each tutorial page, as returned by VbTutorialFragment.getTutorialFragmentType.
 */
package ru.sollenix.vocaberry.view.tutorial.fragment;

public enum TutorialFragmentType {
    LOW_NOTE, HIGH_NOTE, VOICE_RANGE, VIDEO_TUTORIAL, PLUGIN_HEADSET
}
