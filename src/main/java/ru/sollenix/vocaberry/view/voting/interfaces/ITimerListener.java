/*
 * Receives a TimeModel through onTick each time a timer reports.
 */
package ru.sollenix.vocaberry.view.voting.interfaces;

import ru.sollenix.vocaberry.view.voting.models.TimeModel;

public interface ITimerListener {
    void onTick(TimeModel timeModel);
}
