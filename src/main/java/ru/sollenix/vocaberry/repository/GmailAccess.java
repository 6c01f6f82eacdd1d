/*
 * Holds a login and password pair as a lazily loaded singleton. getInstance parses the JSON under
 * gmail_access in SHARED_SETTINGS, or a built-in default when that key is absent, using
 * double-checked locking on the volatile field. setInstance swaps the cached object and writes the
 * new JSON back with apply, which saves in the background.
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.sollenix.vocaberry.LibApp;

public class GmailAccess {

    private static volatile GmailAccess instance = null;

    @SerializedName("login")
    private String login;
    @SerializedName("password")
    private String password;

    public GmailAccess(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public static GmailAccess getInstance() {
        GmailAccess localInstance = instance;
        if (localInstance == null) {
            synchronized (GmailAccess.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new Gson().fromJson(getInstanceFromSharedPreferences(), GmailAccess.class);
                }
            }
        }
        return localInstance;
    }

    private static String getInstanceFromSharedPreferences() {
        return LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).getString("gmail_access",
                "{\"login\":\"teacher@mail.example\",\"password\":\"PASSWORD_PLACEHOLDER\"}");
    }

    private static void saveInstanceToSharedPreferences(String instance) {
        LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .edit().putString("gmail_access", instance).apply();
    }

    /**
     * The string is parsed before it is saved, so unreadable JSON throws and leaves the stored
     * value as it was; otherwise the new string replaces the old one.
     */
    public static synchronized void setInstance(String instance) {
        GmailAccess.instance = new Gson().fromJson(instance, GmailAccess.class);
        saveInstanceToSharedPreferences(instance);
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
