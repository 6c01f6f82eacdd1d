/*
 * View model with no state; SubscriptionFragment obtains it scoped to that fragment.
 */
package ru.sollenix.vocaberry.view.game.fragments;

import androidx.lifecycle.ViewModel;

public class SubscriptionViewModel extends ViewModel {
}
