package ru.sollenix.vocaberry.view.voting.interfaces;

import android.content.Context;

/**
 * Opens the subscription screen from a voting page.
 */
public interface IOpenSubscription {
    void openSubscription(Context context);
}
