/*
 * Keeps one configuration object of four long values that choose a value for each congratulation
 * event. getInstance lazily parses the JSON stored under congrats_dialogue in SHARED_SETTINGS,
 * falling back to a built-in default where every value is 1. setInstance replaces the cached
 * object and stores the new JSON under the same key for later launches.
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.utils.EventCongratulations;

public class CongratsDialogueRepository {
    /**
     * volatile, so the unlocked first read in getInstance sees an object fully built by another
     * thread.
     */
    private static volatile CongratsDialogueRepository instance = null;

    @SerializedName("finished_lesson")
    private long finishedLesson;
    @SerializedName("define_voice_note")
    private long defineVoiceNote;
    @SerializedName("from_zero")
    private long fromZero;
    @SerializedName("how_it_works")
    private long howItWork;

    public CongratsDialogueRepository(long finishedLesson, long defineVoiceNote, long fromZero, long howItWork) {
        this.finishedLesson = finishedLesson;
        this.defineVoiceNote = defineVoiceNote;
        this.fromZero = fromZero;
        this.howItWork = howItWork;
    }

    public static CongratsDialogueRepository getInstance() {
        CongratsDialogueRepository localInstance = instance;
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check inside it stops two threads from both parsing.
        if (localInstance == null) {
            synchronized (CongratsDialogueRepository.class) {
                localInstance = instance;
                if (localInstance == null) {
                    localInstance = instance = new Gson().fromJson(getInstanceFromSharedPreferences(), CongratsDialogueRepository.class);
                }
            }
        }
        return localInstance;
    }

    private static String getInstanceFromSharedPreferences() {
        return LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).getString("congrats_dialogue",
                "{\"finished_lesson\":1,\"define_voice_note\":1,\"from_zero\":1,\"how_it_works\":1}");
    }

    private static void saveInstanceToSharedPreferences(String instance) {
        LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).edit().putString("congrats_dialogue", instance).apply();
    }

    public static synchronized void setInstance(String instance) {
        Log.e(CongratsDialogueRepository.class.getSimpleName(), instance);
        // Parsing comes before saving, so JSON that Gson cannot read throws and nothing is stored.
        CongratsDialogueRepository.instance = new Gson().fromJson(instance, CongratsDialogueRepository.class);
        saveInstanceToSharedPreferences(instance);
    }

    /**
     * Returns the field for the event narrowed to int; SuccessFinishKaraokeSong always gives 1,
     * and any event not listed falls through to fromZero. Example: with the default JSON,
     * FinishHowItWorkEvent returns howItWork, which is 1.
     */
    public int getVoice(EventCongratulations event) {
        long result;
        switch (event) {
            case FinishLessonEvent:
                result = finishedLesson;
                break;
            case FinishHowItWorkEvent:
                result = howItWork;
                break;
            case FinishDefineVoiceNote:
                result = defineVoiceNote;
                break;
            case SuccessFinishKaraokeSong:
                return 1;
            default:
                result = fromZero;
                break;
        }
        return (int) result;
    }
}
