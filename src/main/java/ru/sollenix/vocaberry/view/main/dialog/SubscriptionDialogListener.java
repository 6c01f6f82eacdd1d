/*
 * Callbacks for the two subscription choices, each fired by a debounced tap on its button.
 */
package ru.sollenix.vocaberry.view.main.dialog;

public interface SubscriptionDialogListener {

    void onMonthSubscript();

    void onYearSubscript();
}
