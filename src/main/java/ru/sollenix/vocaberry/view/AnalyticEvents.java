/*
 * Event methods build a Bundle of named parameters and pass it through the private send overloads
 * to FirebaseAnalytics.logEvent; setGender and setSpeakingNote instead set user properties.
 * getInstance lazily creates one shared instance from LibApp.context() under synchronization,
 * while the public constructor lets a caller supply its own FirebaseAnalytics. Enum arguments are
 * sent by name(), so renaming a constant changes the logged value. The helpers lessonParams and
 * exerciseParams give paired events identical keys, so start and finish, or close and finish, can
 * be compared on the same parameters.
 */
package ru.sollenix.vocaberry.view;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseAccuracy;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.sound.AudioSettings;

/**
 * Reports user actions to Firebase Analytics: each method sends one event whose parameters are
 * the method's arguments.
 */
public class AnalyticEvents {

    /**
     * Constant names are the logged values of place in sendGoToVocalRange.
     */
    public enum GoToVocalRangePlace {tutorial}

    public enum EventExerciseState {close, finish}

    /**
     * Its constant name is sent as place by sendClickProButton.
     */
    public enum ProTransitionPlace {result}

    public enum ChangeTonalityPlace {blogger, the_voice}

    /**
     * Stays null until the first getInstance call creates it.
     */
    private static AnalyticEvents instance;

    private final FirebaseAnalytics firebaseAnalytics;

    /**
     * Lets a caller inject a FirebaseAnalytics directly, bypassing the shared instance.
     */
    public AnalyticEvents(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * synchronized so two threads racing on the first call cannot create two instances.
     */
    public static synchronized AnalyticEvents getInstance() {
        if (instance == null) {
            instance = new AnalyticEvents(FirebaseAnalytics.getInstance(LibApp.context()));
        }
        return instance;
    }

    /**
     * Common exit to Firebase for all event methods; the user-property setters do not pass through
     * here.
     */
    private void send(String event, Bundle params) {
        firebaseAnalytics.logEvent(event, params);
    }

    /**
     * Events without parameters still get an empty Bundle rather than null.
     */
    private void send(String event) {
        send(event, new Bundle());
    }

    /**
     * Sets a user property, which Firebase attaches to later events, rather than logging an event.
     */
    public void setGender(String gender) {
        firebaseAnalytics.setUserProperty("gender", gender);
    }

    public void setSpeakingNote(NoteSign note) {
        // A null note passes null, which clears the property; otherwise the enum constant name is
        // stored, e.g. C_2.
        firebaseAnalytics.setUserProperty("speaking_note", note == null ? null : note.name());
    }

    /**
     * sampleRate is logged with putFloat, so 44100 appears as 44100.0.
     */
    public void sendSoundSettings(int audioBufferSize, float sampleRate) {
        Bundle params = new Bundle();
        params.putInt("buffer_size", audioBufferSize);
        params.putFloat("sample_rate", sampleRate);
        send("sound_settings", params);
    }

    public void sendBuyDisableAdsEvent() {
        send("buy_disable_ads");
    }

    public void sendLinkToVocalRangeClickedEvent() {
        send("link_to_vocal_range_clicked");
    }

    public void sendLinkToKaraokeClickedEvent() {
        send("link_to_karaoke_clicked");
    }

    public void sendRateEvent() {
        send("rate_app");
    }

    public void sendVocaberryRate() {
        send("vocaberry_rate");
    }

    /**
     * Either end of the range may be null; it is then logged as a null string instead of throwing
     * on name().
     */
    public void sendChangeVoiceRangeEvent(VbVocalRange range) {
        Bundle params = new Bundle();
        params.putString("low_note", range.getLowNote() == null ? null : range.getLowNote().name());
        params.putString("high_note", range.getHighNote() == null ? null : range.getHighNote().name());
        send("change_voice_range", params);
    }

    /**
     * String.valueOf turns a null audioSettings into the text "null"; the error text is
     * e.getMessage(), which may itself be null.
     */
    public void sendDeviceIsNotSupported(AudioSettings audioSettings, Exception e) {
        Bundle params = new Bundle();
        params.putString("audio_settings", String.valueOf(audioSettings));
        params.putString("error", e.getMessage());
        send("device_is_not_supported", params);
    }

    /**
     * Shares lessonParams with sendFinishedLesson so both events carry the same keys.
     */
    public void sendStartLesson(Integer difficulty, String name, String guid, String language, int exercisesCount) {
        send("start_lesson", lessonParams(difficulty, name, guid, language, exercisesCount));
    }

    public void sendFinishedLesson(Integer difficulty, String name, String guid, String language, int exercisesCount) {
        send("finished_lesson", lessonParams(difficulty, name, guid, language, exercisesCount));
    }

    /**
     * difficulty is a boxed Integer; when it is null the key is left out, since unboxing null for
     * putInt would throw.
     */
    private Bundle lessonParams(Integer difficulty, String name, String guid, String language, int exercisesCount) {
        Bundle params = new Bundle();
        if (difficulty != null) params.putInt("difficulty", difficulty);
        params.putString("lesson_name", name);
        params.putString("lesson_guid", guid);
        params.putString("language", language);
        params.putInt("exercises_count", exercisesCount);
        return params;
    }

    public void logExerciseFromZeroCompleted(String exerciseGuid, String exerciseTitle, String dayTitle) {
        Bundle params = new Bundle();
        params.putString("exercise_guid", exerciseGuid);
        params.putString("exercise_title", exerciseTitle);
        params.putString("day_title", dayTitle);
        send("exercise_from_zero_completed", params);
    }

    /**
     * exercise must be non-null because getGuid is called on it; accuracy may be null, and tone
     * and tempo are each added only when present.
     */
    public void logExerciseCompleted(FbExercise exercise, String lessonName, VbUserExerciseAccuracy accuracy) {
        Bundle params = new Bundle();
        params.putString("exercise_guid", exercise.getGuid());
        params.putString("lesson_name", lessonName);
        if (accuracy != null && accuracy.tone() != null) params.putLong("tone", accuracy.tone());
        if (accuracy != null && accuracy.tempo() != null) params.putLong("tempo", accuracy.tempo());
        send("exercise_completed", params);
    }

    /**
     * place must be non-null, since its name() is read.
     */
    public void sendGoToVocalRange(GoToVocalRangePlace place) {
        Bundle params = new Bundle();
        params.putString("place", place.name());
        send("go_to_vocal_range", params);
    }

    /**
     * The caller-supplied name becomes the event name itself, sent with an empty Bundle.
     */
    public void sendClickEvent(String name) {
        send(name);
    }

    public void sendChangeSoundSettings(float musicVolume, float sensitivityMic, int velocity, String lessonGuid, String exerciseGuid) {
        Bundle params = new Bundle();
        params.putFloat("music_volume", musicVolume);
        params.putFloat("sensitivity_mic", sensitivityMic);
        params.putInt("velocity", velocity);
        params.putString("lesson_guid", lessonGuid);
        params.putString("exercise_guid", exerciseGuid);
        send("change_sound_settings", params);
    }

    public void sendScrollAnExercise(float startProgress, float endProgress, String lessonName, String exerciseGuid) {
        Bundle params = new Bundle();
        params.putFloat("start_progress", startProgress);
        params.putFloat("end_progress", endProgress);
        params.putString("lesson_name", lessonName);
        params.putString("exercise_guid", exerciseGuid);
        send("scroll_an_exercise", params);
    }

    /**
     * Free-form message sent as an analytics event named log, not written to logcat.
     */
    public void log(String message) {
        Bundle params = new Bundle();
        params.putString("message", message);
        send("log", params);
    }

    public void sendingError(String message) {
        Bundle params = new Bundle();
        params.putString("message", message);
        send("sending_error", params);
    }

    public void sendClickProButton(ProTransitionPlace place, String lessonName) {
        Bundle params = new Bundle();
        params.putString("place", place.name());
        params.putString("lesson_name", lessonName);
        send("click_pro_button", params);
    }

    /**
     * Adds play_time_sec on top of the shared exerciseParams keys.
     */
    public void sendCloseExercise(int playTimeInSec, boolean isHeadphones, int durationInSec, int bpm, int countNotes,
                                  String lessonName, String exerciseGuid, int signDurationInSec) {
        Bundle params = exerciseParams(isHeadphones, durationInSec, bpm, countNotes, lessonName, exerciseGuid, signDurationInSec);
        params.putInt("play_time_sec", playTimeInSec);
        send("close_exercise", params);
    }

    /**
     * Adds accuracy and current_lesson_name to the shared keys; lessonName and currentLessonName
     * are separate arguments and both are sent.
     */
    public void sendFinishExercise(int accuracy, boolean isHeadphones, int durationInSec, int bpm, int countNotes,
                                   String lessonName, String exerciseGuid, int signDurationInSec, String currentLessonName) {
        Bundle params = exerciseParams(isHeadphones, durationInSec, bpm, countNotes, lessonName, exerciseGuid, signDurationInSec);
        params.putInt("accuracy", accuracy);
        params.putString("current_lesson_name", currentLessonName);
        send("finish_exercise", params);
    }

    /**
     * Common parameter set for close_exercise and finish_exercise; changing a key here changes
     * both events.
     */
    private Bundle exerciseParams(boolean isHeadphones, int durationInSec, int bpm, int countNotes,
                                  String lessonName, String exerciseGuid, int signDurationInSec) {
        Bundle params = new Bundle();
        params.putBoolean("headphones", isHeadphones);
        params.putInt("duration_sec", durationInSec);
        params.putInt("bpm", bpm);
        params.putInt("count_notes", countNotes);
        params.putString("lesson_name", lessonName);
        params.putString("exercise_guid", exerciseGuid);
        params.putInt("sign_duration_sec", signDurationInSec);
        return params;
    }

    public void changeLanguage(String fromLanguage, String toLanguage) {
        Bundle params = new Bundle();
        params.putString("from", fromLanguage);
        params.putString("to", toLanguage);
        send("change_language", params);
    }

    public void sendSuggestedSongEvent(String song) {
        Bundle params = new Bundle();
        params.putString("song", song);
        send("suggested_song", params);
    }

    public void sendPlayOnYoutubeMusicVideo(String videoId) {
        Bundle params = new Bundle();
        params.putString("video_id", videoId);
        send("play_youtube_music_video", params);
    }

    public void sendFullscreenYoutubeMusicVideo(String videoId) {
        Bundle params = new Bundle();
        params.putString("video_id", videoId);
        send("fullscreen_youtube_music_video", params);
    }

    public void sendClickOnTheVoiceVideo(String video, String language) {
        Bundle params = new Bundle();
        params.putString("video", video);
        params.putString("language", language);
        send("click_on_the_voice_video", params);
    }

    /**
     * Logs whether headphones were connected at the moment of the click, as the caller reports it.
     */
    public void clickIPluggedHeadphones(boolean isConnected) {
        Bundle params = new Bundle();
        params.putBoolean("headphones_connected", isConnected);
        send("click_i_plugged_headphones", params);
    }

    public void showPleaseUseHeadphonesDialog() {
        send("show_please_use_headphones_dialog");
    }

    /**
     * votes and when are logged unchanged; when is free text chosen by the caller.
     */
    public void sendCongratsWithVotes(int votes, String when) {
        Bundle params = new Bundle();
        params.putInt("votes", votes);
        params.putString("when", when);
        send("congrats_with_votes", params);
    }
}
