/*
 * Holds the settings for a lesson with a teacher: an old and a new price, a duration in minutes
 * and a list of description lines. As with the other settings singletons, getInstance lazily
 * parses JSON from the lesson_with_teacher key in SHARED_SETTINGS under double-checked locking.
 * setInstance replaces the cached object and persists the JSON.
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.sollenix.vocaberry.LibApp;

public class LessonTeacherLogic {
    private static volatile LessonTeacherLogic instance = null;

    @SerializedName("old_price")
    private long oldPrice;
    @SerializedName("new_price")
    private long newPrice;
    @SerializedName("lesson_duration_min")
    private long lessonDurationMin;
    /**
     * Gson fills this from the desc JSON array.
     */
    @SerializedName("desc")
    private List<String> desc;

    public LessonTeacherLogic(long oldPrice, long newPrice, long lessonDurationMin, List<String> desc) {
        this.oldPrice = oldPrice;
        this.newPrice = newPrice;
        this.lessonDurationMin = lessonDurationMin;
        this.desc = desc;
    }

    public static LessonTeacherLogic getInstance() {
        LessonTeacherLogic localInstance = instance;
        if (localInstance == null) {
            synchronized (LessonTeacherLogic.class) {
                localInstance = instance;
                if (localInstance == null) {
                    // With nothing stored, the default JSON gives oldPrice 899, newPrice 499,
                    // lessonDurationMin 45 and a desc list of three strings.
                    localInstance = instance = new Gson().fromJson(getInstanceFromSharedPreferences(), LessonTeacherLogic.class);
                }
            }
        }
        return localInstance;
    }

    private static String getInstanceFromSharedPreferences() {
        return LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).getString("lesson_with_teacher",
                "{\"old_price\":899,\"new_price\":499,\"lesson_duration_min\":45,\"desc\":[\"Познакомимся\",\"Оценим ваш уровень\",\"Составим программу\"]}");
    }

    private static void saveInstanceToSharedPreferences(String instance) {
        LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .edit().putString("lesson_with_teacher", instance).apply();
    }

    public static synchronized void setInstance(String instance) {
        // Parsed before it is saved, so JSON that Gson cannot read throws and nothing is written.
        LessonTeacherLogic.instance = new Gson().fromJson(instance, LessonTeacherLogic.class);
        saveInstanceToSharedPreferences(instance);
    }

    /**
     * Returns the list Gson built, not a copy, so any change by a caller is seen by every user of
     * the singleton.
     */
    public List<String> getDesc() {
        return desc;
    }

    public long getLessonDurationMin() {
        return lessonDurationMin;
    }

    public long getNewPrice() {
        return newPrice;
    }

    public long getOldPrice() {
        return oldPrice;
    }
}
