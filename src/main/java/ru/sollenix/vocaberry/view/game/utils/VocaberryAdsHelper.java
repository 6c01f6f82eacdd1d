package ru.sollenix.vocaberry.view.game.utils;

import android.util.Log;

/**
 * Process-wide singleton that decides from a call counter and a percent setting.
 */
public class VocaberryAdsHelper {
    private long vocaberryAdsPercent = 50;
    private int count = 0;
    private static final VocaberryAdsHelper instance = new VocaberryAdsHelper();

    public void counter() {
        count++;
    }

    /**
     * Percent 0 or 100 always gives true. Otherwise true only when count divides the percent: with
     * 50, count 5 gives true and count 3 gives false. counter() must have run at least once first,
     * since a zero count makes the modulo throw ArithmeticException.
     */
    public boolean isShowAdd() {
        if (vocaberryAdsPercent == 0 || vocaberryAdsPercent == 100) return true;
        else return vocaberryAdsPercent % count == 0;
    }

    public static VocaberryAdsHelper getInstance() {
        return instance;
    }

    public void setVocaberryAdsPercent(long vocaberryAdsPercent) {
        Log.e(VocaberryAdsHelper.class.getSimpleName(), "vocaberryAdsPercent: " + vocaberryAdsPercent);
        this.vocaberryAdsPercent = vocaberryAdsPercent;
    }
}
