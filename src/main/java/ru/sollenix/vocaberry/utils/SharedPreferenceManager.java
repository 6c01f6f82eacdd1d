/*
 * Keeps app settings and progress in one private SharedPreferences file named SHARED_SETTINGS,
 * behind an eagerly created singleton. Each value has a string key and a getter with a fixed
 * default, so a missing key reads as male gender, vote time 0, range not set, first spoken note
 * not yet identified and no runtime step needed. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package ru.sollenix.vocaberry.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbUserData;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;

public class SharedPreferenceManager {

    private static final SharedPreferenceManager instance = new SharedPreferenceManager();

    public static SharedPreferenceManager getInstance() {
        return instance;
    }

    private SharedPreferences sharedPreferences;

    /**
     * Needs LibApp.context() to be ready, since the static instance is built when the class first
     * loads.
     */
    public SharedPreferenceManager() {
        sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
    }

    public String getGender() {
        return sharedPreferences.getString("GENDER", "male");
    }

    /**
     * 0 is what KaraokeHelper treats as no vote time recorded yet.
     */
    public long getLastVoteTime() {
        return sharedPreferences.getLong("LAST_VOTE_TIME", 0);
    }

    /**
     * Decodes the JSON saved by setVbUserData with Gson; when nothing is stored or parsing throws
     * (the error is logged), it returns new user data with a C_3 to C_4 vocal range passed through
     * swapToNormal.
     */
    public VbUserData getVbUserDataValue() {
        String vbUserDataValue = sharedPreferences.getString("VB_USER_DATA_VALUE", null);

        if (vbUserDataValue != null) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(vbUserDataValue, VbUserData.class);
            } catch (Exception e) {
                Log.e(SharedPreferenceManager.class.getSimpleName(), "Ошибка при получении данных пользователя по уроку: " + e.getMessage());
            }
        }

        return new VbUserData(new VbVocalRange(NoteSign.C_3, NoteSign.C_4).swapToNormal());
    }

    public boolean getVocalRangeWasntSet() {
        return sharedPreferences.getBoolean("VOCAL_RANGE_WASNT_SET", true);
    }

    /**
     * A missing set means nothing has been finished yet.
     */
    public boolean hasUidInFinished(String uid) {
        Set<String> stringSet = sharedPreferences.getStringSet("FINISHED_DAY_OR_LESSONS", null);

        if (stringSet == null) {
            return false;
        }

        return stringSet.contains(uid);
    }

    public boolean isFirstIdentifiedSpokenNote() {
        return sharedPreferences.getBoolean("FIRST_IDENTIFIED_SPOKEN_NOTE", true);
    }

    public boolean isNeedToSetRuntime() {
        return sharedPreferences.getBoolean("IS_NEED_TO_SET_RUNTIME", false);
    }

    /**
     * Adds the uid to the finished set; a uid already there leaves the set unchanged.
     */
    public void saveFinishLessonOrDay(String uid) {
        Set<String> stringSet = sharedPreferences.getStringSet("FINISHED_DAY_OR_LESSONS", null);

        if (stringSet == null) {
            stringSet = new HashSet<>();
        } else {
            // the set returned by getStringSet must not be modified in place
            stringSet = new HashSet<>(stringSet);
        }

        stringSet.add(uid);

        sharedPreferences.edit().putStringSet("FINISHED_DAY_OR_LESSONS", stringSet).apply();
    }

    public void saveGender(String value) {
        sharedPreferences.edit().putString("GENDER", value).apply();
    }

    public void setFirstIdentifiedSpokenNote(boolean value) {
        sharedPreferences.edit().putBoolean("FIRST_IDENTIFIED_SPOKEN_NOTE", value).apply();
    }

    public void setIsNeedToSetRuntime(boolean value) {
        sharedPreferences.edit().putBoolean("IS_NEED_TO_SET_RUNTIME", value).apply();
    }

    public void setLastVoteTime(long value) {
        sharedPreferences.edit().putLong("LAST_VOTE_TIME", value).apply();
    }

    /**
     * Takes already serialized JSON, which getVbUserDataValue parses back.
     */
    public void setVbUserData(String vbUserDataValue) {
        sharedPreferences.edit().putString("VB_USER_DATA_VALUE", vbUserDataValue).apply();
    }

    public void setVocalRangeWasntSet(boolean value) {
        sharedPreferences.edit().putBoolean("VOCAL_RANGE_WASNT_SET", value).apply();
    }
}
