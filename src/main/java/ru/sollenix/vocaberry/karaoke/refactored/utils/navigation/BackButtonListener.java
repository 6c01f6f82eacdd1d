package ru.sollenix.vocaberry.karaoke.refactored.utils.navigation;

/**
 * A fragment that handles Back itself, in its own child back stack.
 */
public interface BackButtonListener {
    boolean onBackPressed();
}
