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
     * Percent 0 or 100 always gives true. Otherwise true only when the percent divides count: with
     * 3, counts 3, 6 and 9 give true and the others false.
     */
    public boolean isShowAdd() {
        if (vocaberryAdsPercent == 0 || vocaberryAdsPercent == 100) return true;
        else return count % vocaberryAdsPercent == 0;
    }

    public static VocaberryAdsHelper getInstance() {
        return instance;
    }

    public void setVocaberryAdsPercent(long vocaberryAdsPercent) {
        Log.e(VocaberryAdsHelper.class.getSimpleName(), "vocaberryAdsPercent: " + vocaberryAdsPercent);
        this.vocaberryAdsPercent = vocaberryAdsPercent;
    }
}
