/*
 * Represents one song entry as a Realm object that is also Serializable and readable by Jackson,
 * which ignores unknown JSON properties. It holds a performer, description, key, language, video
 * link, lock flag, pro string, type, result, an exercise statistic and two MIDI locations.
 * getMidi(MidiFileFetcher) loads the MIDI file from MidiCache when the cache holds the web URL,
 * from Firebase Storage when it does not, or from the local link when no web URL is set, then
 * hands the file to the fetcher. The file loaded through Storage or the local link is kept in
 * lastChangedMidiFile, which getMidi() returns. The copy constructors copy only a fixed subset of
 * fields.
 */
package ru.sollenix.vocaberry.domain.firebase;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.firebase.database.Exclude;
import com.google.firebase.storage.FirebaseStorage;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxyInterface;

import java.io.Serializable;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.vocaberry.repository.MidiCache;
import ru.sollenix.vocaberry.sound.VbMidiFile;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VoiceHitsModel extends RealmObject implements Serializable,
        ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxyInterface {

    private String description;

    /**
     * Primary key, so Realm stores at most one entry per guid.
     */
    @PrimaryKey
    private String guid;
    private boolean isLocked;
    private String language;
    private String midiLocalLink;
    private String midiWebUrl;
    private String performer;
    private String pro;
    private int result;
    private String tonality;
    private String type;
    private String youtubeLink;
    /**
     * Linked statistic object; getStatisticPercent reports "0" while it is null.
     */
    private VbUserExerciseStatistic vbUserExerciseStatistic;

    @Ignore
    @Exclude
    private transient VbMidiFile lastChangedMidiFile;

    @Ignore
    public transient VbMidiFile midiCache;

    public VbUserExerciseStatistic getStatistic() {
        return realmGet$vbUserExerciseStatistic();
    }

    public void setStatistic(VbUserExerciseStatistic statistic) {
        realmSet$vbUserExerciseStatistic(statistic);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public VoiceHitsModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies the guid, performer, description, key, language, video link and web MIDI URL from the
     * source and takes the lock flag from the argument. Pro, type, result, the local link and the
     * statistic keep their defaults.
     */
    public VoiceHitsModel(VoiceHitsModel voiceHitsModel, boolean isLocked) {
        this(voiceHitsModel.getGuId(), voiceHitsModel.getPerformer(), voiceHitsModel.getDescription(), voiceHitsModel.getTonality(), voiceHitsModel.getLanguage(),
                voiceHitsModel.getYoutubeLink(), voiceHitsModel.getMidiWebUrl(), isLocked);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies the same subset of fields as the constructor above, but takes the lock flag from the
     * source.
     */
    public VoiceHitsModel(VoiceHitsModel voiceHitsModel) {
        this(voiceHitsModel.getGuId(), voiceHitsModel.getPerformer(), voiceHitsModel.getDescription(), voiceHitsModel.getTonality(), voiceHitsModel.getLanguage(),
                voiceHitsModel.getYoutubeLink(), voiceHitsModel.getMidiWebUrl(), voiceHitsModel.isLocked());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Chosen when the last argument is a String: it sets pro and leaves the lock flag false. The
     * next constructor, chosen for a boolean, sets the lock flag and leaves pro null.
     */
    public VoiceHitsModel(String guid, String performer, String description, String tonality, String language,
                          String youtube, String midiWebUrlParam, String pro) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setGuId(guid);
        setPerformer(performer);
        setDescription(description);
        setTonality(tonality);
        setLanguage(language);
        setYoutubeLink(youtube);
        setMidiWebUrl(midiWebUrlParam);
        setPro(pro);
    }

    public VoiceHitsModel(String guid, String performer, String description, String tonality, String language,
                          String youtube, String midiWebUrlParam, boolean isLocked) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setGuId(guid);
        setPerformer(performer);
        setDescription(description);
        setTonality(tonality);
        setLanguage(language);
        setYoutubeLink(youtube);
        setMidiWebUrl(midiWebUrlParam);
        setLocked(isLocked);
    }

    public String getGuId() {
        return realmGet$guid();
    }

    public void setGuId(String guId) {
        realmSet$guid(guId);
    }

    public String getPerformer() {
        return realmGet$performer();
    }

    public void setPerformer(String performer) {
        realmSet$performer(performer);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getTonality() {
        return realmGet$tonality();
    }

    public void setTonality(String tonality) {
        realmSet$tonality(tonality);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }


    public String getYoutubeLink() {
        return realmGet$youtubeLink();
    }

    public void setYoutubeLink(String youtubeLink) {
        realmSet$youtubeLink(youtubeLink);
    }

    public String getMidiWebUrl() {
        return realmGet$midiWebUrl();
    }

    public void setMidiWebUrl(String midiLink) {
        realmSet$midiWebUrl(midiLink);
    }

    public String getMidiLocalLink() {
        return realmGet$midiLocalLink();
    }

    public void setMidiLocalLink(String midiLocalLink) {
        realmSet$midiLocalLink(midiLocalLink);
    }

    public void setResult(int result) {
        realmSet$result(result);
    }

    public int getResult() {
        return realmGet$result();
    }

    public String getPro() {
        return realmGet$pro();
    }

    public void setPro(String pro) {
        realmSet$pro(pro);
    }

    public boolean isLocked() {
        return realmGet$isLocked();
    }

    public void setLocked(boolean locked) {
        realmSet$isLocked(locked);
    }

    public Tonality tonality() {

        // A null or empty key string falls back to "Am" instead of being parsed.
        if (getTonality() == null || getTonality().isEmpty()) {

            return Tonality.fromString("Am");
        } else {

            return Tonality.fromString(getTonality());
        }
    }

    /**
     * Returns the file last loaded through Storage or the local link, or null if neither has
     * finished. A cache hit in getMidi(fetcher) does not update it.
     */
    public VbMidiFile getMidi() {

        return lastChangedMidiFile;
    }

    /**
     * When midiWebUrl is set, a cached copy is read synchronously and passed to the fetcher on the
     * caller's thread; otherwise the file is streamed from Firebase Storage and the fetcher is
     * called later. When no web URL is set, the local link is loaded and the fetcher is called at
     * once.
     */
    public void getMidi(MidiFileFetcher fetcher) {

        if (getMidiWebUrl() != null) {

            MidiCache cache = MidiCache.getInstance();
            // The cache is keyed by the web URL string itself.
            if (cache.containsMidiWebUrlKey(getMidiWebUrl())) {

                VbMidiFile vbs = new VbMidiFile(cache.getInputStream(getMidiWebUrl()));
                fetcher.fetched(vbs);
            } else {

                // getStream starts a streaming download, and the completion listener receives a
                // snapshot whose stream holds the file bytes.
                FirebaseStorage
                        .getInstance()
                        .getReferenceFromUrl(getMidiWebUrl())
                        .getStream()
                        .addOnCompleteListener(task -> {
                            // Task listeners run on the main thread by default, so the stream is
                            // read on a new thread, and the fetcher is called from that thread. If
                            // the download failed, the error is logged and the fetcher is
                            // never called.
                            if (!task.isSuccessful()) {
                                Log.e("FIREBASE_REQ", "StorageLinkResolver task failed", task.getException());
                                return;
                            }
                            new Thread(() -> {
                                // Assigned before the fetcher runs, so the fetcher and later
                                // getMidi() calls see the same file.
                                lastChangedMidiFile = new VbMidiFile(task.getResult().getStream());
                                fetcher.fetched(lastChangedMidiFile);
                                // The byte count comes from the download snapshot and is logged
                                // only after the fetcher returns.
                                Log.d("FIREBASE_REQ", "StorageLinkResolver task completed: " + task.getResult().getTotalByteCount() + " bytes");
                            }) .start();
                        });
            }
        } else {

            // Loaded from midiLocalLink with the application context from LibApp.context(),
            // synchronously on the caller's thread.
            lastChangedMidiFile = new VbMidiFile(getMidiLocalLink(), LibApp.context());
            fetcher.fetched(lastChangedMidiFile);
        }
    }

    /**
     * Returns the statistic's average percent as text, or "0" when no statistic is linked.
     */
    public String getStatisticPercent() {

        if (realmGet$vbUserExerciseStatistic() == null) {

            return "0";
        }

        return String.valueOf(realmGet$vbUserExerciseStatistic().getAveragePercent());
    }

    /**
     * Raw accessors for the Realm proxy interface; the public getters and setters call only these,
     * and a proxy subclass can override them.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$guid() {
        return guid;
    }

    @Override
    public boolean realmGet$isLocked() {
        return isLocked;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public String realmGet$midiLocalLink() {
        return midiLocalLink;
    }

    @Override
    public String realmGet$midiWebUrl() {
        return midiWebUrl;
    }

    @Override
    public String realmGet$performer() {
        return performer;
    }

    @Override
    public String realmGet$pro() {
        return pro;
    }

    @Override
    public int realmGet$result() {
        return result;
    }

    @Override
    public String realmGet$tonality() {
        return tonality;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public VbUserExerciseStatistic realmGet$vbUserExerciseStatistic() {
        return vbUserExerciseStatistic;
    }

    @Override
    public String realmGet$youtubeLink() {
        return youtubeLink;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$guid(String guid) {
        this.guid = guid;
    }

    @Override
    public void realmSet$isLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$midiLocalLink(String midiLocalLink) {
        this.midiLocalLink = midiLocalLink;
    }

    @Override
    public void realmSet$midiWebUrl(String midiWebUrl) {
        this.midiWebUrl = midiWebUrl;
    }

    @Override
    public void realmSet$performer(String performer) {
        this.performer = performer;
    }

    @Override
    public void realmSet$pro(String pro) {
        this.pro = pro;
    }

    @Override
    public void realmSet$result(int result) {
        this.result = result;
    }

    @Override
    public void realmSet$tonality(String tonality) {
        this.tonality = tonality;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$vbUserExerciseStatistic(VbUserExerciseStatistic vbUserExerciseStatistic) {
        this.vbUserExerciseStatistic = vbUserExerciseStatistic;
    }

    @Override
    public void realmSet$youtubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }
}
