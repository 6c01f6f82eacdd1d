/*
 * Navigation screen base: subclasses override getActivityIntent or getFragment, and each default
 * returns null to mean no such destination.
 */
package ru.sollenix.vocaberry.view.mainnew.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

public abstract class SupportAppScreen extends Screen {
    public Intent getActivityIntent(Context context) {
        return null;
    }

    public Fragment getFragment() {
        return null;
    }
}
