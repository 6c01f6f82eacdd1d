/*
 * Holds remote feature-lock settings: which lesson levels and features are locked, and which
 * subscription and in-app product ids to offer. getInstance lazily builds the shared instance with
 * Gson from the JSON stored in the "SHARED_SETTINGS" preferences. Without stored JSON it uses a
 * built-in default where all five feature flags are locked and no lesson level is. setInstance
 * replaces the instance and persists its JSON, so the next process start reads the new settings.
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.sollenix.vocaberry.LibApp;

public class VocaberryFeatureLockLogic {
    /**
     * Checked by isLessonLocked; an empty list locks no level.
     */
    @SerializedName("lesson_locked_levels")
    private List<Integer> lessonLockedLevels;

    @SerializedName("year_sub_id")
    private String yearSubId;

    @SerializedName("month_sub_id")
    private String monthSubId;

    @SerializedName("promocoded_sub_id")
    private String promocodedSubId;

    @SerializedName("listening_locked")
    private boolean listeningLocked;

    @SerializedName("tonality_changing_locked")
    private boolean tonalityChangingLocked;

    @SerializedName("no_ads_locked")
    private boolean noAdsLocked;

    @SerializedName("rewind_locked")
    private boolean rewindLocked;

    @SerializedName("suggest_song_locked")
    private boolean suggestSongLocked;

    /**
     * Not set by the constructor and absent from the default JSON, so it is null unless the stored
     * JSON supplies it.
     */
    @SerializedName("lifetime_innapp_id")
    private String lifetimeInnappId;

    /**
     * Gson does not call this constructor, so objects built from JSON get their values only from
     * the keys present in that JSON.
     */
    public VocaberryFeatureLockLogic(List<Integer> lessonLockedLevels,
                                     String yearSubId,
                                     String monthSubId,
                                     String promocodedSubId,
                                     boolean listeningLocked,
                                     boolean tonalityChangingLocked,
                                     boolean noAdsLocked,
                                     boolean rewindLocked,
                                     boolean suggestSongLocked) {
        this.lessonLockedLevels = lessonLockedLevels;
        this.yearSubId = yearSubId;
        this.monthSubId = monthSubId;
        this.promocodedSubId = promocodedSubId;
        this.listeningLocked = listeningLocked;
        this.tonalityChangingLocked = tonalityChangingLocked;
        this.noAdsLocked = noAdsLocked;
        this.rewindLocked = rewindLocked;
        this.suggestSongLocked = suggestSongLocked;
    }

    public List<Integer> getLessonLockedLevels() {
        return lessonLockedLevels;
    }

    public String getYearSubId() {
        return yearSubId;
    }

    public String getMonthSubId() {
        return monthSubId;
    }

    public String getPromocodedSubId() {
        return promocodedSubId;
    }

    public boolean getListeningLocked() {
        return listeningLocked;
    }

    public boolean getTonalityChangingLocked() {
        return tonalityChangingLocked;
    }

    public boolean getNoAdsLocked() {
        return noAdsLocked;
    }

    public boolean getRewindLocked() {
        return rewindLocked;
    }

    public boolean getSuggestSongLocked() {
        return suggestSongLocked;
    }

    private static volatile VocaberryFeatureLockLogic instance;

    /**
     * Double-checked locking on the class; setInstance is static synchronized on the same class
     * lock, so it cannot interleave with the locked section here.
     */
    public static VocaberryFeatureLockLogic getInstance() {
        VocaberryFeatureLockLogic localInstance = instance;
        if (localInstance == null) {
            synchronized (VocaberryFeatureLockLogic.class) {
                localInstance = instance;
                if (localInstance == null) {
                    // Keys missing from the stored JSON leave Java defaults; for example,
                    // {"rewind_locked":true} gives listeningLocked false and lessonLockedLevels
                    // null.
                    instance = localInstance = new Gson().fromJson(getInstanceFromSharedPreferences(), VocaberryFeatureLockLogic.class);
                }
            }
        }
        return localInstance;
    }

    /**
     * Parses before saving, so malformed JSON throws from fromJson and nothing is persisted.
     */
    public static synchronized void setInstance(String json) {
        instance = new Gson().fromJson(json, VocaberryFeatureLockLogic.class);
        saveInstanceToSharedPreferences(json);
    }

    private static void saveInstanceToSharedPreferences(String json) {
        SharedPreferences prefs = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);

        // apply saves asynchronously; the in-memory instance is already updated by then.
        prefs.edit().putString("vocaberry_feature_lock_logic", json).apply();
    }

    private static String getInstanceFromSharedPreferences() {
        SharedPreferences prefs = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // The default applies only when nothing has been saved under this key.
        String json = prefs.getString("vocaberry_feature_lock_logic",
                "{\n  \"suggest_song_locked\": true,\n  \"rewind_locked\": true,\n  \"no_ads_locked\": true,\n  \"tonality_changing_locked\": true,\n  \"listening_locked\": true,\n  \"promocoded_sub_id\": \"vocaberry_long_free_month_subscription_02\",\n  \"month_sub_id\": \"vocaberry_month_subscription_02\",\n  \"year_sub_id\": \"vocaberry_year_subscription_02\",\n  \"lesson_locked_levels\": []\n}");

        return json;
    }

    /**
     * List.contains compares by equals, so boxed values match by number; with locked levels [2,
     * 3], level 3 is locked and level 1 is not.
     */
    public boolean isLessonLocked(Integer integer) {
        return lessonLockedLevels.contains(integer);
    }

    public String getLifetimeInnappId() {
        return lifetimeInnappId;
    }
}
