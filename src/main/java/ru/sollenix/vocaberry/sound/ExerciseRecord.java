/*
 * Holds the paths of an exercise's MIDI file and voice recording and carries them between Android
 * components as a Parcelable. Only the two path strings go into the parcel; the File fields are
 * filled solely by getFiles.
 */
package ru.sollenix.vocaberry.sound;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

import java.io.File;

public class ExerciseRecord implements Parcelable {
    private String pathToMidiFile;
    private String pathToVoiceRecord;

    /**
     * Not written to the parcel, so they are unset after unparcelling.
     */
    private File midiRecordFile;
    private File voiceRecordFile;

    public ExerciseRecord(String midiFile, String voiceRecord) {
        this.pathToMidiFile = midiFile;
        this.pathToVoiceRecord = voiceRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The private Parcel constructor reads these strings back in this same order, so the two
        // methods must change together.
        dest.writeString(pathToMidiFile);
        dest.writeString(pathToVoiceRecord);
    }

    private ExerciseRecord(Parcel in) {
        pathToMidiFile = in.readString();
        pathToVoiceRecord = in.readString();
    }

    /**
     * Creator that Android uses to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<ExerciseRecord> CREATOR = new Creator<ExerciseRecord>() {
        @Override
        public ExerciseRecord createFromParcel(Parcel in) {
            return new ExerciseRecord(in);
        }

        @Override
        public ExerciseRecord[] newArray(int size) {
            return new ExerciseRecord[size];
        }
    };

    /**
     * Builds File objects from the stored paths. Any exception is logged under the VOCABERRY tag
     * and reported to Firebase Crash, leaving the fields as they were.
     */
    private void getFiles() {
        try {
            midiRecordFile = new File(pathToMidiFile);
            voiceRecordFile = new File(pathToVoiceRecord);
        } catch (Exception e) {
            Log.e("VOCABERRY", e.getMessage(), e);
            FirebaseCrash.report(new Exception("Cannot get files that contains midi and voice record", e));
        }
    }

    public String getPathToVoiceRecord() {
        return pathToVoiceRecord;
    }

    public String getPathToMidiFile() {
        return pathToMidiFile;
    }
}
