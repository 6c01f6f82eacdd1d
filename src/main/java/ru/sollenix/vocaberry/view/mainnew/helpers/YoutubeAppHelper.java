package ru.sollenix.vocaberry.view.mainnew.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the YouTube app is installed, so a video can open in it rather than in a browser.
 */
public class YoutubeAppHelper {
    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    private final Context context;

    public YoutubeAppHelper(Context context) {
        this.context = context;
    }

    public boolean isAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
