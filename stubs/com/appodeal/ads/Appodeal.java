// Stand-in for the Appodeal ads SDK (com.appodeal.ads.Appodeal), which is not served here.
// An ad never loads: caching reports a failed load, nothing can be shown, and show reports failure.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {
    public static final int INTERSTITIAL = 1;

    private static InterstitialCallbacks interstitialCallbacks;

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    public static void setCustomFilter(String name, boolean value) {
    }

    public static void setTesting(boolean testing) {
    }

    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void cache(Activity activity, int adTypes) {
        if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialFailedToLoad();
        }
    }

    public static boolean canShow(int adTypes, String placement) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes, String placement) {
        if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShowFailed();
        }
        return false;
    }
}
