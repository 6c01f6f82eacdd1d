/*
 * Persists app settings and last-viewed items in one private preferences file named
 * SHARED_SETTINGS, pairing each getter with a setter that uses the same key string. Plain values
 * and string sets are stored directly, while lesson, exercise, tonality and percent models are
 * written as Gson JSON and parsed back into the same class on read. Writes use apply(), so the
 * in-memory value changes at once and the disk write happens later. Getters fall back to a
 * default, often null, when a key was never written.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Set;

import ru.sollenix.vocaberry.view.mainnew.models.ChangedSongTotalPercent;
import ru.sollenix.vocaberry.view.mainnew.models.ChangedTonalityListModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonFromZeroModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;
import ru.sollenix.vocaberry.view.settings.Preferences;

public class SharedPrefs {
    private static final String LOCALE_KEY = "LOCALE";

    private final SharedPreferences sharedPreferences;
    /**
     * Supplies the fallback language set and locale when nothing has been saved yet.
     */
    private final LocaleUtils localeUtils;

    private static final String RATE_DIALOG_DONT_ASK_AGAIN = "RATE_DIALOG_DONT_ASK_AGAIN";
    private static final String COURSE_LANGUAGE_CODE = "COURSE_LANGUAGE_CODE";

    public SharedPrefs(Context context, LocaleUtils localeUtils) {
        // MODE_PRIVATE limits the file to this app; every instance opens the same SHARED_SETTINGS
        // file by name, so values written through one instance are read by the others.
        this.sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        this.localeUtils = localeUtils;
    }

    public void saveSongsLanguagesCodes(Set<String> languagesCodes) {
        sharedPreferences.edit()
                .putStringSet("SAVED_LANGUAGES_PREFERENCES_SET", languagesCodes).apply();
    }

    public Set<String> getSongsLanguagesCodes() {
        // Before the first save this returns the default set from localeUtils, not null.
        return sharedPreferences.getStringSet("SAVED_LANGUAGES_PREFERENCES_SET", localeUtils.getDefaultLanguages());
    }

    public Set<String> getSongsLanguagesValues() {
        // Returns null until saveSongsLanguagesValues has run, unlike the codes getter, which has
        // a default.
        return sharedPreferences.getStringSet("SAVED_LANGUAGES_VALUES_PREFERENCES_SET", null);
    }

    public void saveSongsLanguagesValues(Set<String> languagesValues) {
        sharedPreferences.edit()
                .putStringSet("SAVED_LANGUAGES_VALUES_PREFERENCES_SET", languagesValues).apply();
    }

    public void saveLocale(String locale) {
        sharedPreferences.edit()
                .putString(Preferences.LOCALE.name().toLowerCase(), locale).apply();
    }

    public String getLocale() {
        // The key is the lower-cased name of Preferences.LOCALE, so saveLocale and this getter
        // must build it the same way; with nothing saved, the current locale from localeUtils is
        // returned.
        return sharedPreferences.getString(Preferences.LOCALE.name().toLowerCase(),
                localeUtils.getCurrentLocale());
    }

    public void saveCourseZeroLanguageCode(String languageCode) {
        sharedPreferences.edit().putString(COURSE_LANGUAGE_CODE, languageCode).apply();
    }

    /**
     * Reads the key written by saveCourseZeroLanguageCode and returns null until that has been
     * called.
     */
    public String getCourseLanguageCode() {
        return sharedPreferences.getString(COURSE_LANGUAGE_CODE, null);
    }

    public void setNeedToShowRateDialog(boolean needToShow) {
        sharedPreferences.edit().putBoolean(RATE_DIALOG_DONT_ASK_AGAIN, needToShow).apply();
    }

    public boolean needToShowRateDialog() {
        // Returns the value last passed to setNeedToShowRateDialog, or true if it was never
        // called.
        return sharedPreferences.getBoolean(RATE_DIALOG_DONT_ASK_AGAIN, true);
    }

    public void setLastLessonFromZero(LessonFromZeroModel model) {
        Gson gson = new Gson();
        // Gson turns the model's fields into a JSON string; getLastLessonFromZero reads it back
        // under the same key.
        String json = gson.toJson(model);
        sharedPreferences.edit().putString("LAST_LESSON_FROM_ZERO", json).apply();
    }

    public void setLastLesson(LessonViewModel model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        sharedPreferences.edit().putString("LAST_LESSON", json).apply();
    }

    public LessonViewModel getLastLesson() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString("LAST_LESSON", null);
        // A missing key gives null rather than an empty model, so callers must check for it; a
        // stored string is parsed back into LessonViewModel.
        return json != null ? gson.fromJson(json, LessonViewModel.class) : null;
    }

    public LessonFromZeroModel getLastLessonFromZero() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString("LAST_LESSON_FROM_ZERO", null);
        return json != null ? gson.fromJson(json, LessonFromZeroModel.class) : null;
    }

    public void setLastExercise(ExerciseModel model) {

        Gson gson = new Gson();
        String json = gson.toJson(model);
        sharedPreferences.edit().putString("LAST_EXERCISE", json).apply();

    }

    public ExerciseModel getLastExercise() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString("LAST_EXERCISE", null);
        return json != null ? gson.fromJson(json, ExerciseModel.class) : null;
    }

    public boolean needToShowThanksToAd() {
        // True until setNeedToShowThanksToAd stores a value, after which that value is returned as
        // given.
        return sharedPreferences.getBoolean("DONT_SHOW_THANKS_TO_AD_ACTIVITY", true);
    }

    public void setNeedToShowThanksToAd(boolean needToShow) {

        sharedPreferences.edit().putBoolean("DONT_SHOW_THANKS_TO_AD_ACTIVITY", needToShow).apply();

    }

    public void setChangedTonalityList(ChangedTonalityListModel model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        sharedPreferences.edit().putString("CHANGED_TONALITY_LIST", json).apply();
    }

    public ChangedTonalityListModel getChangedTonalityList() {

        Gson gson = new Gson();
        String json = sharedPreferences.getString("CHANGED_TONALITY_LIST", null);

        // Returns null if setChangedTonalityList was never called; otherwise the JSON is rebuilt
        // into a ChangedTonalityListModel.
        return json != null ? gson.fromJson(json, ChangedTonalityListModel.class) : null;
    }

    public void setSongTotalPercent(ChangedSongTotalPercent model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        sharedPreferences.edit().putString("SONG_TONALITY_PERCENT", json).apply();
    }

    public ChangedSongTotalPercent getSongTotalPercent() {

        Gson gson = new Gson();
        String json = sharedPreferences.getString("SONG_TONALITY_PERCENT", null);

        return json != null ? gson.fromJson(json, ChangedSongTotalPercent.class) : null;
    }

    public void setFinishedLesson(Set<String> list) {
        // Replaces the whole stored set; nothing is merged with earlier entries.
        sharedPreferences.edit().putStringSet("finishedLessons", list).apply();
    }

    public Set<String> getFinishedLessonsList() {
        // Null when no set has been saved.
        return sharedPreferences.getStringSet("finishedLessons", null);
    }

    public boolean getFirstAuth() {
        // False when FIRST_AUTH is absent; no method in this class writes that key.
        return sharedPreferences.getBoolean("FIRST_AUTH", false);
    }
}
