/*
 * Holds the voice-setup choices that the setup fragments share: a detected speaking note, the low
 * and high notes of the vocal range, and the gender. The constructor seeds the range from saved
 * user data, setVoiceNote reshapes it around a detected note, and saveVoiceNote writes it back as
 * JSON. The display name of each non-null voice note is published through a LiveData that screens
 * observe.
 */
package ru.sollenix.vocaberry.view.setting_voice_note;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbUserData;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.utils.SharedPreferenceManager;
import ru.sollenix.vocaberry.view.AnalyticEvents;

public class SettingVoiceViewModel extends AndroidViewModel {

    private NoteSign       voiceNote;
    /**
     * Null means no note is known; the getters then report C_3 and C_4 instead.
     */
    NoteSign lowNote  = null;
    NoteSign highNote = null;

    /**
     * Starts as "male" and changes only through setGender; it is not read from preferences here.
     */
    private String gender = "male";

    private MutableLiveData<String> liveNameDefineNote;

    public SettingVoiceViewModel(Application application) {
        super(application);
        VbUserData vbUserDataValue = SharedPreferenceManager.getInstance().getVbUserDataValue();
        if (vbUserDataValue != null) {
            this.lowNote = vbUserDataValue.getVocalRange().getLowNote();
            this.highNote = vbUserDataValue.getVocalRange().getHighNote();
        }
        liveNameDefineNote = new MutableLiveData<>();
    }

    private void saveGender(String gender) {
        SharedPreferenceManager.getInstance().saveGender(gender);
    }

    /**
     * Wraps the range ordered by swapToNormal in user data, serializes it with Gson and stores the
     * string. Returns the JSON, or null if serializing or storing throws.
     */
    private String setUserData(NoteSign lowNote, NoteSign highNote) {
        VbVocalRange vbVocalRange = new VbVocalRange(lowNote, highNote);

        VbUserData vbUserData = new VbUserData(vbVocalRange.swapToNormal());
        Gson gson = new Gson();
        try {
            String json = gson.toJson(vbUserData);

            SharedPreferenceManager.getInstance().setVbUserData(json);
            return json;
        } catch (Exception e) {
            Log.e(SettingVoiceViewModel.class.getSimpleName(), "Ошибка при сохраннении данных пользователя");
            return null;
        }
    }

    public String getGender() {
        return gender;
    }

    public NoteSign getHighNote() {
        if (highNote == null) {
            return NoteSign.C_4;
        }
        return highNote;
    }

    public LiveData<String> getLiveNameDefineNote() {
        return liveNameDefineNote;
    }

    public NoteSign getLowNote() {
        if (lowNote == null) {
            return NoteSign.C_3;
        }
        return lowNote;
    }

    public NoteSign getVoiceNote() {
        return voiceNote;
    }

    public String saveVoiceNote() {
        // When neither note is set, the default C_3 to C_4 range is saved, but the range-not-set
        // flag is left unchanged and no analytics event is sent.
        if (lowNote == null && highNote == null) {
            lowNote = NoteSign.C_3;
            highNote = NoteSign.C_4;
        } else {
            SharedPreferenceManager.getInstance().setVocalRangeWasntSet(false);

            AnalyticEvents.getInstance().sendChangeVoiceRangeEvent(new VbVocalRange(lowNote, highNote));
        }
        return setUserData(lowNote, highNote);
    }

    public void setGender(String gender) {
        this.gender = gender;
        saveGender(gender);
        AnalyticEvents.getInstance().setGender(gender);
    }

    public void setHighNote(NoteSign highNote) {
        this.highNote = highNote;
    }

    public void setLowNote(NoteSign lowNote) {
        this.lowNote = lowNote;
    }

    public void setVoiceNote(NoteSign voiceNote) {
        this.voiceNote = voiceNote;
        // A detected note N gives the range N.someLower(5) to N.someHigher(15), replacing any
        // earlier low and high notes.
        if (voiceNote != null) {
            setLowNote(voiceNote.someLower(5));
            setHighNote(voiceNote.someHigher(15));
        }
        AnalyticEvents.getInstance().setSpeakingNote(voiceNote);
        if (voiceNote != null) {
            // postValue allows calls from any thread; observers receive the localized note name on
            // the main thread.
            liveNameDefineNote.postValue(LibApp.context().getResources().getString(voiceNote.nameResId()));
        }
    }
}
