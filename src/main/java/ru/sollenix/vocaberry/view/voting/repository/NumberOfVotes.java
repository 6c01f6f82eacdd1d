/*
 * Persists the user's vote count in the app's private "SHARED_SETTINGS" preferences, so the value
 * survives restarts. Every get and set goes straight to storage, with no cached copy.
 */
package ru.sollenix.vocaberry.view.voting.repository;

import android.content.Context;

import ru.sollenix.vocaberry.LibApp;

public class NumberOfVotes {
    private static final NumberOfVotes instance = new NumberOfVotes();

    public static NumberOfVotes getInstance() {
        return instance;
    }

    public int getCount() {
        return getInstanceFromSharedPreferences();
    }


    public void setCount(int count) {
        saveInstanceToSharedPreferences(count);
    }

    private static void saveInstanceToSharedPreferences(int count) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .edit().putInt("vb_lesson_vote_count", count).apply();
    }

    private static int getInstanceFromSharedPreferences() {
        // Before any count has been saved, this reports 50.
        return LibApp.context()
                .getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .getInt("vb_lesson_vote_count", 50);
    }
}
