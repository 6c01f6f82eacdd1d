/*
 * Declares one no-argument callback, change(), for change notifications.
 */
package ru.sollenix.vocaberry.view.voicerange;

public interface ChangeListener {

    void change();

}
