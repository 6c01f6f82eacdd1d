/*
 * Holds the share links as one lazily created process-wide instance. The first getInstance parses
 * the JSON saved in preferences, or a built-in default when nothing was saved. setInstance
 * replaces both the instance and the saved copy with newly received JSON. Gson fills the two
 * fields by their serialized names, so the JSON keys must match them.
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import ru.sollenix.vocaberry.LibApp;

/**
 * Pages to share the app on, from the remote config "vocaberry_links"; the last received JSON is
 * kept in preferences. Instagram pages are given per language code.
 */
public class VocaberryLinks {
    @SerializedName("share_instagram")
    private Map<String, String> shareInstagram;

    @SerializedName("share_vkontakte")
    private String shareVkontakte;

    private static volatile VocaberryLinks instance;

    public static VocaberryLinks getInstance() {
        // The volatile field is read once into a local so the fast path takes no lock; the second
        // check inside the lock keeps two threads from both parsing.
        VocaberryLinks localInstance = instance;
        if (localInstance == null) {
            synchronized (VocaberryLinks.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new Gson().fromJson(getInstanceFromSharedPreferences(), VocaberryLinks.class);
                }
            }
        }
        return localInstance;
    }

    /**
     * Blank input keeps the current links.
     */
    public static synchronized void setInstance(String json) {
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        // The new instance is visible at once, while apply writes the JSON in the background for
        // the next getInstance after a restart.
        instance = new Gson().fromJson(json, VocaberryLinks.class);
        SharedPreferences prefs = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        prefs.edit().putString("vocaberry_links", json).apply();
    }

    private static String getInstanceFromSharedPreferences() {
        SharedPreferences prefs = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        return prefs.getString("vocaberry_links",
                "{\n  \"share_instagram\": {\"en\": \"https://www.instagram.com/\"},\n  \"share_vkontakte\": \"https://vk.com/\"\n}");
    }

    /**
     * The page for the language, else the English one.
     */
    public String getShareInstagram(String locale) {
        if (shareInstagram == null) {
            return null;
        }
        // A language with no entry, such as "de", gets the "en" entry, which may itself be null.
        String link = shareInstagram.get(locale);
        return link != null ? link : shareInstagram.get("en");
    }

    public String getShareVkontakte() {
        return shareVkontakte;
    }
}
