/*
 * Persisted exercise record that also loads its MIDI file: from a local raw resource when
 * midiWebUrl is null or empty, otherwise from MidiCache or a Firebase Storage download.
 * getMidiFile and getMidi make the same source choice, but getMidiFile returns at once and may
 * return null while a download runs, whereas getMidi hands the file to a callback. The loaded file
 * is kept in lastChangedMidiFile, which midiFile, durationMs and fastDurationMs reuse, and
 * fastDurationMs also caches its result in durationMsCache.
 */
package ru.sollenix.vocaberry.domain.firebase;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.Exclude;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StreamDownloadTask;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.InputStream;
import java.io.Serializable;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.vocaberry.repository.MidiCache;
import ru.sollenix.vocaberry.sound.VbMidiFile;
import ru.sollenix.vocaberry.utils.RawResourceUtils;

public class ExerciseFromZero extends RealmObject  implements Serializable {
    @PrimaryKey
    private String exerciseGuid;
    private String exerciseTitle;
    private String description;
    private String type;
    private String generationType;

    private String midiWebUrl;
    /**
     * Name of a raw resource, used only when midiWebUrl is null or empty; it is passed both to
     * VbMidiFile and to RawResourceUtils.openRawResourceByName.
     */
    private String midiLocalLink;
    private VbUserExerciseStatistic statistic;

    private String youtubeLink;

    /**
     * Loaded MIDI file, excluded from Firebase mapping and from Realm storage; volatile because
     * download threads write it while other threads read it.
     */
    @Exclude
    @Ignore
    private volatile VbMidiFile lastChangedMidiFile;
    /**
     * Result of fastDurationMs, never stored; null means not computed yet.
     */
    @Exclude
    @Ignore
    private transient Long durationMsCache;

    public ExerciseFromZero() {
    }

    public ExerciseFromZero(String exerciseGuid, String exerciseTitle, String description, String type, String generationType, String midiWebUrl, String youtubeLink) {
        this.exerciseGuid = exerciseGuid;
        this.exerciseTitle = exerciseTitle;
        this.description = description;
        this.type = type;
        this.generationType = generationType;
        this.midiWebUrl = midiWebUrl;
        this.youtubeLink = youtubeLink;
    }

    public String getExerciseGuid() {
        return exerciseGuid;
    }

    public String getExerciseTitle() { return exerciseTitle; }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getMidiWebUrl() {
        return midiWebUrl;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }
    public VbUserExerciseStatistic getStatistic() {
        return statistic;
    }

    public void setStatistic(VbUserExerciseStatistic statistic) {
        this.statistic = statistic;
    }

    public VbMidiFile getLastChangedMidiFile() {
        return lastChangedMidiFile;
    }

    public String getMidiLocalLink() {
        return midiLocalLink;
    }

    public void setMidiLocalLink(String midiLocalLink) {
        this.midiLocalLink = midiLocalLink;
    }

    public void setExerciseGuid(String exerciseGuid) {
        this.exerciseGuid = exerciseGuid;
    }

    public void setExerciseTitle(String exerciseTitle) {
        this.exerciseTitle = exerciseTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMidiWebUrl(String midiWebUrl) {
        this.midiWebUrl = midiWebUrl;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }


    public String getGenerationType() {
        return generationType;
    }

    public void setGenerationType(String generationType) {
        this.generationType = generationType;
    }

    /**
     * True only when a statistic exists and it records at least one hit note.
     */
    public boolean hasAttempt(){
        return getStatistic() != null  && getStatistic().getHitNoteCount() > 0;
    }

    /**
     * Synchronous for local and cached sources. On a cache miss it starts a download and returns
     * the still-null field, so only a later call sees the downloaded file.
     */
    public VbMidiFile getMidiFile() {
        if (lastChangedMidiFile == null){
            if(this.midiWebUrl == null || midiWebUrl.isEmpty()){//should use local
                lastChangedMidiFile = new VbMidiFile(getMidiLocalLink(), LibApp.context());
            }
            else {
                 MidiCache midiCache = MidiCache.getInstance();
                 if(midiCache.containsMidiWebUrlKey(this.midiWebUrl)){
                     InputStream inputStream = midiCache.getInputStream(this.midiWebUrl);
                     this.lastChangedMidiFile = new VbMidiFile(inputStream);
                 }
                 else {
                     StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(this.midiWebUrl);
                     Task<StreamDownloadTask.TaskSnapshot> stream = storageReference.getStream();
                     // A completion listener added without an executor runs on the main thread, so
                     // the stream is read into a VbMidiFile on a new thread.
                     stream.addOnCompleteListener(task ->
                        new Thread(() -> {
                            // A failed download leaves the field null, so the next call starts
                            // another download.
                            if (task.isSuccessful())
                                lastChangedMidiFile =  new VbMidiFile(task.getResult().getStream());
                        }).start());
                 }
            }
        }
        return lastChangedMidiFile;
    }

    /**
     * A null or empty URL loads the local resource, as in getMidiFile. A cache hit does not set
     * lastChangedMidiFile. After a download, fetched runs on a worker thread.
     */
    public void getMidi(MidiFileFetcher midiFetcher) {
        if (this.midiWebUrl != null && !this.midiWebUrl.isEmpty()){
            MidiCache midiCache = MidiCache.getInstance();
            if(midiCache.containsMidiWebUrlKey(this.midiWebUrl)){
                InputStream inputStream = midiCache.getInputStream(this.midiWebUrl);
                midiFetcher.fetched(new VbMidiFile(inputStream));
            }
            else {
                StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(this.midiWebUrl);
                Task<StreamDownloadTask.TaskSnapshot> stream = storageReference.getStream();
                stream.addOnCompleteListener(task ->
                        new Thread(() -> {
                            if (!task.isSuccessful()) {
                                Log.e("FIREBASE_REQ", "StorageLinkResolver task failed", task.getException());
                                return;
                            }
                            // Storing the file here lets later midiFile, durationMs and
                            // getMidiFile calls reuse it without downloading; on the failure path
                            // above, the callback is never invoked.
                            lastChangedMidiFile =  new VbMidiFile(task.getResult().getStream());
                            midiFetcher.fetched(lastChangedMidiFile);
                            Log.d("FIREBASE_REQ", "StorageLinkResolver task completed: " + task.getResult().getTotalByteCount() + " bytes");
                        }).start());
            }
        }
        else
        {
            lastChangedMidiFile = new VbMidiFile(getMidiLocalLink(), LibApp.context());
            midiFetcher.fetched(lastChangedMidiFile);
        }
    }

    /**
     * Example: an empty web URL and an empty local link give 0. A web URL with nothing loaded yet
     * also gives 0, and because that 0 is cached, later calls keep returning 0 even after a
     * download fills lastChangedMidiFile.
     */
    public Long fastDurationMs(){
        if (durationMsCache != null)
            return durationMsCache;

        if (lastChangedMidiFile == null){
            if(this.midiWebUrl == null || midiWebUrl.isEmpty()) //should use local
                if(getMidiLocalLink()== null || getMidiLocalLink().isEmpty()) // No midi
                    durationMsCache = 0L;
                else
                    durationMsCache = VbMidiFile.fastDurationMs(RawResourceUtils.openRawResourceByName(getMidiLocalLink(), LibApp.context()));
            else {//cant get duration as far as async loading
                durationMsCache = 0L;
            }
        }
        else durationMsCache = durationMs();

        return durationMsCache;
    }
    /**
     * On any Throwable the loaded file is dropped and midiFile is asked once more. Only a local
     * source is rebuilt, so for a web URL the retry finds null and throws.
     */
    public Long durationMs() {
        try {
            return midiFile().durationMs();
        } catch (Throwable e) {
            Log.e("ERROR", e.getMessage(), e);
            this.lastChangedMidiFile = null;
            return midiFile().durationMs();
        }
    }
    /**
     * Never downloads: a missing file is built only from the local resource, and for a web URL it
     * returns whatever is already loaded, possibly null.
     */
    public VbMidiFile midiFile() {
        if (lastChangedMidiFile == null){
            if(this.midiWebUrl == null || midiWebUrl.isEmpty()) //should use local
                lastChangedMidiFile = new VbMidiFile(getMidiLocalLink(), LibApp.context());
        }
     return lastChangedMidiFile;
    }
}
