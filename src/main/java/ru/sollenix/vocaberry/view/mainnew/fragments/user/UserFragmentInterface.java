/*
 * Calls UserFragmentPresenter makes back into its view.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.user;

import android.graphics.Bitmap;

public interface UserFragmentInterface {
    void checkWriteExternalPermissions();
    void drawVoiceRange(Bitmap bitmap);
}
