/*
 * Navigation destination with no arguments that opens the thanks-to-ad activity through that
 * activity's own intent factory; getFragment keeps the null default.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import ru.sollenix.vocaberry.view.game.ThanksToAdActivity;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

public final class ThanksToAdScreen extends SupportAppScreen {

    @Override
    public Intent getActivityIntent(Context context) {
        return ThanksToAdActivity.intent(context);
    }
}
