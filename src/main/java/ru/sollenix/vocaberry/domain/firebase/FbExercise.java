/*
 * An exercise stored in Realm and read from Firebase, made of a guid, texts per language code, a
 * MIDI source and playback metadata. The MIDI can come from a web URL, base64 text or a local raw
 * resource name, and the loaders load it either synchronously (midiFile()) or through a
 * MidiFileFetcher callback (getMidi, midiFile(fetcher), midiFileSyncByMidiWebUrl). Every loader
 * stores its result in the transient lastChangedMidiFile, which durationMs and generateMidiByType
 * then read and change. Texts are kept as a list of key/value mappers and turned into a map on
 * demand, with English as the fallback.
 */
package ru.sollenix.vocaberry.domain.firebase;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.firebase.database.Exclude;
import com.google.firebase.storage.FirebaseStorage;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.domain.music.Tonika;
import ru.sollenix.vocaberry.domain.userdata.VbExerciseUserData;
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.repository.MidiCache;
import ru.sollenix.vocaberry.sound.VbMidiFile;
import ru.sollenix.vocaberry.utils.FbTextMapper;
import ru.sollenix.vocaberry.utils.RawResourceUtils;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class FbExercise extends RealmObject implements Serializable {
    private static final String TAG = "ContentValues";

    private String guid;

    /**
     * Texts are kept as a list of language-code/text pairs, and textByLang() builds a map from
     * them for lookups.
     */
    private RealmList<FbTextMapper> textByLang;

    private String midiLocalLink;

    private String midiWebUrl;

    /**
     * One of the three MIDI sources. When several are set, midiFile() and fastDurationMs prefer
     * the web URL, then base64, then the local link.
     */
    private String midiBase64;

    private String chords;

    private String type;

    private String exerciseType;

    private String tonika;
    /**
     * Jackson maps this field to the JSON key spelled "youtobeLink".
     */
    @JsonProperty("youtobeLink")
    private String youtubeLink;

    private int number;

    @Exclude
    private VbExerciseUserData userData;

    @Exclude
    private VbUserExerciseStatistic statistic;

    @Ignore
    @Exclude
    private transient VbMidiFile lastChangedMidiFile;
    /**
     * Memoized result of fastDurationMs. Once set it is never recomputed.
     */
    @Ignore
    @Exclude
    private transient Long durationMsCache;


    /**
     * Starts with an empty text list, so textByLang() works before any texts are set.
     */
    public FbExercise() {
        textByLang = new RealmList<>();
    }

    public FbExercise(String guid, String urlMidi, String type, String youtubeLink,
                      String tonika, String chords) {
        this.chords = chords;
        this.guid = guid;
        this.midiLocalLink = urlMidi;
        this.textByLang = new RealmList<>();
        this.type = type;
        this.youtubeLink = youtubeLink;
        this.tonika = tonika;
    }

    /**
     * Unlike the other constructor, this one always sets tonika to "A" and wraps a single non-null
     * text mapper in the list.
     */
    public FbExercise(String guid, FbTextMapper textsByLang, String midiWebUrl, String type, String exerciseType) {
        this.guid = guid;
        this.textByLang = (textsByLang != null
                ? new RealmList<>(textsByLang)
                : new RealmList<>());
        this.midiWebUrl = midiWebUrl;
        this.type = type;
        this.exerciseType = exerciseType;
        this.tonika = "A";
    }

    @Exclude
    public VbUserExerciseStatistic getStatistic() {
        return statistic;
    }

    public void setStatistic(VbUserExerciseStatistic statistic) {
        this.statistic = statistic;
    }


    @Exclude
    public VbExerciseUserData getUserData() {
        return userData;
    }

    public void setUserData(VbExerciseUserData userData) {
        this.userData = userData;
    }

    @Exclude
    public VbMidiFile getLastChangedMidiFile() {
        return lastChangedMidiFile;
    }

    /**
     * Rebuilds the map on every call. If a language code appears twice, the later entry wins.
     */
    public Map<String, FbText> textByLang() {
        Map<String, FbText> map = new HashMap<>();
        for (FbTextMapper element : getTextByLang()) {
            map.put(element.getKey(), element.getValue());
        }

        return map;
    }

    public RealmList<FbTextMapper> getTextByLang() {
        return textByLang;
    }

    public void setTextByLang(RealmList<FbTextMapper> textByLang) {
        this.textByLang = textByLang;
    }

    /**
     * Replaces the whole list with one mapper per map key, in the map's key order.
     */
    public void setTextByLang(Map<String, FbText> textByLang) {
        RealmList<FbTextMapper> data = new RealmList<>();

        for (String key :
                textByLang.keySet()) {
            data.add(new FbTextMapper(key, textByLang.get(key)));
        }

        this.textByLang = data;
    }

    /**
     * For a known language this returns a copy, so setting the borrowed midiText never changes the
     * stored text. Example: "ru" with an empty midiText and "en" with midiText "do re" gives ru's
     * name and description with midiText "do re". An unknown code returns the stored English entry
     * itself, or null if there is none.
     */
    public FbText getTextByLangCode(String langCode) {
        Map<String, FbText> texts = textByLang();
        if (texts.containsKey(langCode)) {
            FbText current = texts.get(langCode);
            FbText result = new FbText(current.getName(), current.getDescription(),
                    current.getMidiText(), current.getYoutubeId());
            if ((result.getMidiText() == null || result.getMidiText().isEmpty())
                    && texts.containsKey("en")
                    && texts.get("en").getMidiText() != null
                    && !texts.get("en").getMidiText().isEmpty()) {
                result.setMidiText(texts.get("en").getMidiText());
            }
            return result;
        }
        return textByLang().get("en");
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for a string that is not a Tonika name, and
     * NullPointerException when tonika is null.
     */
    public Tonika tonika() {
        return Tonika.valueOf(getTonika());
    }

    @Deprecated
    public String getTonika() {
        return tonika;
    }

    /**
     * Stores the enum name so that tonika() can parse it back.
     */
    public void setTonika(Tonika tonika) {
        this.tonika = tonika.name();
    }

    public String getMidiLocalLink() {
        return midiLocalLink;
    }

    public void setMidiLocalLink(String midiLocalLink) {
        this.midiLocalLink = midiLocalLink;
    }

    public String getMidiWebUrl() {
        return midiWebUrl;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * A null or empty type maps to NONE. Any other string must be an exact FbExerciseType name, or
     * valueOf throws.
     */
    public FbExerciseType type() {
        if (type != null && !type.isEmpty()) {
            return FbExerciseType.valueOf(this.type);
        } else {
            return FbExerciseType.NONE;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the cached file when there is one. With a non-empty web URL and nothing cached, it
     * only logs and returns null, so web exercises must be loaded first through a fetcher.
     * Otherwise it builds the file from base64, falling back to the local resource, and caches it.
     */
    public VbMidiFile midiFile() {
        if (this.lastChangedMidiFile == null) {
            if (midiWebUrl != null && !midiWebUrl.isEmpty()) {
                Log.d(TAG, "midiFile: dich");
            } else {
                if (midiBase64 != null && !midiBase64.isEmpty()) {
                    lastChangedMidiFile = new VbMidiFile(midiBase64);
                } else {
                    lastChangedMidiFile = new VbMidiFile(getMidiLocalLink(), LibApp.context());
                }
            }
        }
        return this.lastChangedMidiFile;
    }

    /**
     * Here only a non-null web URL selects the remote path, so an empty URL also goes to the cache
     * and storage. A cache hit calls the fetcher at once on the caller's thread without updating
     * lastChangedMidiFile. A miss reads the Firebase Storage stream on a new thread started from
     * the completion listener, and on failure it logs only, so the fetcher is never called.
     */
    public void getMidi(MidiFileFetcher fetcher) {
        if (getMidiWebUrl() != null) {
            MidiCache instance = MidiCache.getInstance();
            if (instance.containsMidiWebUrlKey(getMidiWebUrl())) {
                fetcher.fetched(new VbMidiFile(instance.getInputStream(getMidiWebUrl())));
            } else {
                FirebaseStorage fs = FirebaseStorage.getInstance();
                fs.getReferenceFromUrl(getMidiWebUrl()).getStream().addOnCompleteListener(task -> new Thread(() -> {
                    if (!task.isSuccessful()) {
                        Log.e("FIREBASE_REQ", "StorageLinkResolver task failed", task.getException());
                        return;
                    }
                    this.lastChangedMidiFile = new VbMidiFile(task.getResult().getStream());
                    fetcher.fetched(lastChangedMidiFile);
                    Log.d("FIREBASE_REQ", "StorageLinkResolver task completed: " + task.getResult().getTotalByteCount() + " bytes");
                }).start());
            }
        } else {
            this.lastChangedMidiFile = new VbMidiFile(getMidiLocalLink(), LibApp.context());
            fetcher.fetched(lastChangedMidiFile);
        }
    }

    public void setMidiWebUrl(String midiWebUrl) {
        this.midiWebUrl = midiWebUrl;
    }

    /**
     * After the first call the cached value is returned even if a MIDI file is loaded later. A
     * web-URL exercise with no loaded file reports 0. An already loaded file is measured through
     * durationMs(), which can reflect changes made to it.
     */
    public Long fastDurationMs() {
        if (this.durationMsCache != null) {
            return durationMsCache;
        }
        if (this.lastChangedMidiFile == null) {
            if (midiWebUrl != null && !midiWebUrl.isEmpty()) {
                this.durationMsCache = 0L;
            } else {
                if (midiBase64 != null && !midiBase64.isEmpty()) {
                    this.durationMsCache = VbMidiFile.fastDurationMs(midiBase64);
                }   else { if (getMidiLocalLink() != null) {
                        // Reads the duration straight from the raw resource stream rather than
                        // building a full VbMidiFile.
                        this.durationMsCache = VbMidiFile.fastDurationMs(RawResourceUtils.openRawResourceByName(getMidiLocalLink(), LibApp.context()));
                    } else {
                        this.durationMsCache = 0L;
                    }
                }
            }
        } else {
            this.durationMsCache = durationMs();
        }
        return durationMsCache;
    }

    public void midiFileSyncByMidiWebUrl(String url, MidiFileFetcher midiFileFetcher) {
        MidiCache instance = MidiCache.getInstance();
        if (instance.containsMidiWebUrlKey(url)) {
            midiFileFetcher.fetched(new VbMidiFile(instance.getInputStream(url)));
        } else {
            try {
                Log.d(TAG, "midiFileSyncByMidiWebUrl: " + url);
                // A URL without "://" yields the whole string as its first split part, so it takes
                // the plain URL branch.
                if (url.split("://")[0].equals("gs")) {
                    com.google.firebase.storage.FirebaseStorage fs = FirebaseStorage.getInstance();
                    fs.getReferenceFromUrl(url).getStream().addOnCompleteListener(task -> new Thread(() -> {
                        if (!task.isSuccessful()) {
                            Log.e("FIREBASE_REQ", "StorageLinkResolver task failed", task.getException());
                            return;
                        }
                        this.lastChangedMidiFile = new VbMidiFile(task.getResult().getStream());
                        midiFileFetcher.fetched(lastChangedMidiFile);
                        Log.d("FIREBASE_REQ", "StorageLinkResolver task completed: " + task.getResult().getTotalByteCount() + " bytes");
                    }).start());
                }   else {
                    new Thread(() -> {
                        InputStream inputStream = null;
                        try {
                            inputStream = new URL(url).openStream();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        lastChangedMidiFile = new VbMidiFile(inputStream, false);
                        midiFileFetcher.fetched(lastChangedMidiFile);
                    }).start();
                }
            }   catch (Exception e){
                Log.d(TAG, "midiFileSyncByMidiWebUrl: " + e.getMessage());
            }
        }
    }

    /**
     * On any Throwable it drops the cached file and retries once with a freshly built one, and a
     * second failure propagates to the caller.
     */
    public Long durationMs() {
        try {
            return midiFile().durationMs();
        }
        catch (Throwable e) {
            Log.e("ERROR", e.getMessage(), e);
            this.lastChangedMidiFile = null;
            return midiFile().durationMs();
        }
    }

    public void setLastChangedMidiFile(VbMidiFile lastChangedMidiFile) {
        this.lastChangedMidiFile = lastChangedMidiFile;
    }

    /**
     * Rounds to whole minutes: 90,000 ms is 1.5 minutes, which rounds to 2, while 89,000 ms (about
     * 1.48) rounds to 1.
     */
    public Integer durationMin() {
        return (int) Math.round((double) durationMs() / 1000. / 60.);
    }

    /**
     * Counts as attempted only when statistics exist and at least one note was hit.
     */
    public boolean hasAttempt() {
        return getStatistic() != null && getStatistic().getHitNoteCount() > 0;
    }

    public String getChords() {
        return chords;
    }

    public void setChords(String chords) {
        this.chords = chords;
    }

    public String getMidiBase64() {
        return midiBase64;
    }

    public void setMidiBase64(String midiBase64) {
        this.midiBase64 = midiBase64;
    }

    /**
     * Changes the file returned by midiFile() in place, so for web-URL exercises the file must
     * already be fetched. furthestDown is used only by the tonality, song-tonality and exam cases.
     * Types with no case, such as NONE, leave the MIDI unchanged.
     */
    public void generateMidiByType(VbVocalRange vocalRange, Integer furthestDown) {
        switch (type()) {
            case TONALITY_ONLY_UP_WARMUP:
            case SONG_RANGE_GENERATION_FROM_BOTTOM_TO_UP_WARMUP:
                midiFile().resetIfToneDiffNotNull().fitToVocalRangeExceptInstruments(vocalRange);
                break;
            case SLIDE_GENERATION_WARMUP:
                midiFile().reset().generateSlideWarmUp(vocalRange.toNoteRange());
                break;
            case VOCAL_RANGE_GENERATION_WARMUP:
                midiFile().resetIfToneDiffNotNull().fitToVocalRangeExceptInstruments(vocalRange);
                break;
            case TONALITY_WARMUP:
            case SONG_TONALITY:
            case EXAM:
                midiFile().resetIfToneDiffNotNull()
                        .transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(furthestDown);
                break;
        }
    }

    /**
     * When a file is already cached this does nothing and never calls the fetcher. Otherwise the
     * priority is web URL (asynchronous), then base64, then the local link, and the last two call
     * the fetcher synchronously after caching.
     */
    public void midiFile(MidiFileFetcher midiFileFetcher) {
        if (this.lastChangedMidiFile == null) {
            if (midiWebUrl != null && !midiWebUrl.isEmpty()) {
                Log.d(TAG, "midiFile: " + midiWebUrl);
                midiFileSyncByMidiWebUrl(midiWebUrl, midiFileFetcher);
            } else {
                if (midiBase64 != null && !midiBase64.isEmpty()) {
                    Log.d(TAG, "midiFile: " + midiBase64);
                    this.lastChangedMidiFile = new VbMidiFile(midiBase64);
                    midiFileFetcher.fetched(lastChangedMidiFile);
                } else {
                    Log.d(TAG, "midiFile: " + getMidiLocalLink());
                    this.lastChangedMidiFile = new VbMidiFile(getMidiLocalLink(), LibApp.context());
                    midiFileFetcher.fetched(lastChangedMidiFile);
                }
            }
        }
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "FbExercise{" +
                "guid='" + guid + '\'' +
                ", textByLang=" + textByLang +
                ", midiLocalLink='" + midiLocalLink + '\'' +
                ", midiWebUrl='" + midiWebUrl + '\'' +
                ", midiBase64='" + midiBase64 + '\'' +
                ", chords='" + chords + '\'' +
                ", type='" + type + '\'' +
                ", exerciseType='" + exerciseType + '\'' +
                ", tonika='" + tonika + '\'' +
                ", youtubeLink='" + youtubeLink + '\'' +
                ", number=" + number +
                ", userData=" + userData +
                ", statistic=" + statistic +
                ", lastChangedMidiFile=" + lastChangedMidiFile +
                ", durationMsCache=" + durationMsCache +
                '}';
    }
}
