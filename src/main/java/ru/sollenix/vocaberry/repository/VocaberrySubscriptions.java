/*
 * Holds the four store product ids as one lazily created process-wide instance. The first
 * getInstance parses the JSON saved in preferences, or a built-in default when nothing was saved.
 * setInstance swaps in newly received JSON and saves it under the same key. Gson matches fields by
 * their serialized names; a key absent from the JSON leaves its field null, so any getter may
 * return null.
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.sollenix.vocaberry.LibApp;

/**
 * Store product ids of the subscriptions, from the remote config "vocaberry_prices"; the last
 * received JSON is kept in preferences.
 */
public class VocaberrySubscriptions {
    @SerializedName("year_sub_id")
    private String yearSubId;

    @SerializedName("month_sub_id")
    private String monthSubId;

    @SerializedName("promocoded_sub_id")
    private String promocodedSubId;

    @SerializedName("lifetime_innapp_id")
    private String lifetimeInnappId;

    private static volatile VocaberrySubscriptions instance;

    public static VocaberrySubscriptions getInstance() {
        // The volatile field is read once into a local so the fast path takes no lock; the second
        // check inside the lock keeps two threads from both parsing.
        VocaberrySubscriptions localInstance = instance;
        if (localInstance == null) {
            synchronized (VocaberrySubscriptions.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new Gson().fromJson(getInstanceFromSharedPreferences(), VocaberrySubscriptions.class);
                }
            }
        }
        return localInstance;
    }

    /**
     * Blank input keeps the current ids.
     */
    public static synchronized void setInstance(String json) {
        // Empty or whitespace-only input is ignored, which leaves both the current instance and
        // the saved JSON untouched.
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        instance = new Gson().fromJson(json, VocaberrySubscriptions.class);
        SharedPreferences prefs = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        prefs.edit().putString("vocaberry_prices", json).apply();
    }

    private static String getInstanceFromSharedPreferences() {
        SharedPreferences prefs = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // The default is used only while the key has never been saved; after any setInstance with
        // non-blank JSON, the saved JSON is read instead.
        return prefs.getString("vocaberry_prices",
                "{\n  \"year_sub_id\": \"vocaberry_year_subscription_02\",\n  \"month_sub_id\": \"vocaberry_month_subscription_02\",\n  \"promocoded_sub_id\": \"vocaberry_long_free_month_subscription_02\",\n  \"lifetime_innapp_id\": \"vocaberry_lifetime_pro_features_01\"\n}");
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

    public String getLifetimeInnappId() {
        return lifetimeInnappId;
    }
}
