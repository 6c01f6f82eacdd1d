/*
 * Lesson model read from Firebase or Jackson JSON and stored in Realm, holding an ordered list of
 * exercises. Most methods walk that list: progress counts exercises that have an attempt,
 * navigation finds neighbours and guids, and locale filtering picks exercises by text language.
 * One exercise of type EXAM sets the key: generating MIDI first fits or shifts the exam's MIDI
 * file, and the exam's tone difference then gives both the lesson's current tonality and the shift
 * applied to every other exercise. Photos come from Base64 data, a web link or a local resource
 * name, in that order of preference.
 */
package ru.sollenix.vocaberry.domain.firebase;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.annimon.stream.Stream;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.firebase.database.PropertyName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jasypt.contrib.org.apache.commons.codec_1_3.binary.Base64;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.domain.userdata.RealmVbVocalRange;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.LessonCalcResultSettings;
import ru.sollenix.vocaberry.utils.FbTextMapper;
import ru.sollenix.vocaberry.utils.RawResourceUtils;
import ru.sollenix.vocaberry.utils.StringMapper;

/**
 * Unknown JSON properties are skipped, so records with extra fields still parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FbLesson extends RealmObject implements Serializable {

    /**
     * Realm primary key, so it must be unique among stored lessons.
     */
    @PrimaryKey
    private String guid;
    private Long number;
    private String name;
    private String tonality;
    private Integer difficulty;
    private boolean comingSoon;
    private String language;
    private String artist;
    /**
     * Firebase reads and writes this field under the key photoBase64, and getPhotoResource prefers
     * it over both links.
     */
    @PropertyName("photoBase64")
    private String photoBase64;
    private String photoLocalLink;
    private String photoWebLink;
    private String musicVideoYoutubeId;
    private FbLessonSimplicitySettings simplicitySettings;
    private RealmList<FbExercise> exercises;
    /**
     * Cached result of calculateLessonProgressInPercents, a whole percentage held as a float. It
     * is null until that method runs and is left out of JSON.
     */
    @JsonIgnore
    private Float lessonProgressInPercents;
    /**
     * Boxed, so it stays null unless the constructor that takes it or deserialization sets it.
     * getPassSequentially passes that null through.
     */
    private Boolean isPassSequentially;
    /**
     * Language-to-video-id pairs kept as a list of key/value objects, which
     * howToSingYoutubeIdByLang() turns into a map.
     */
    private RealmList<StringMapper> howToSingYoutubeIdByLang = new RealmList<>();

    // Bitmaps are kept neither in Realm nor in JSON.
    @JsonIgnore
    @Ignore
    private Bitmap photo;

    /**
     * No-argument constructor needed by Realm and the deserializers. It leaves exercises null, so
     * progress and list methods need them set first.
     */
    public FbLesson() {
    }

    /**
     * Keeps the given simplicity settings, while difficulty, tonality and language stay null.
     */
    @JsonIgnore
    public FbLesson(String guid, String name, FbLessonSimplicitySettings simplicitySettings, RealmList<FbExercise> exercises) {
        this.guid = guid;
        this.name = name;
        this.simplicitySettings = simplicitySettings;
        this.exercises = exercises;
        // A null exercise list fails here with a NullPointerException.
        calculateLessonProgressInPercents();
    }

    @JsonIgnore
    public FbLesson(String guid,
                    String name,
                    Integer difficulty,
                    String tonality,
                    String photoLink,
                    String musicVideoYoutubeId,
                    Boolean isPassSequentially,
                    RealmList<FbExercise> exercises) {
        this.guid = guid;
        this.name = name;
        this.difficulty = difficulty;
        // Default settings are 100 ms start, 0.5 note frequency and 0.5 duration, and the other
        // full constructors use the same values.
        this.simplicitySettings = new FbLessonSimplicitySettings(100L, 0.5f, 0.5f);
        this.exercises = exercises;
        this.tonality = tonality;
        this.photoWebLink = photoLink;
        this.isPassSequentially = isPassSequentially;
        this.language = "en";
        this.musicVideoYoutubeId = musicVideoYoutubeId;
        // Runs last so the cached progress reflects the exercise list just assigned.
        calculateLessonProgressInPercents();
    }

    /**
     * Like the constructor above but takes a lesson number and no pass-sequentially flag, which
     * stays null.
     */
    @JsonIgnore
    public FbLesson(final String guid,
                    final Long number,
                    final String name,
                    final Integer difficulty,
                    final String tonality,
                    final String photoLink,
                    final String musicVideoYoutubeId,
                    final RealmList<FbExercise> exercises) {
        this.guid = guid;
        this.number = number;
        this.name = name;
        this.difficulty = difficulty;
        this.simplicitySettings = new FbLessonSimplicitySettings(100L, 0.5f, 0.5f);
        this.exercises = exercises;
        this.tonality = tonality;
        this.photoWebLink = photoLink;
        this.language = "en";
        this.musicVideoYoutubeId = musicVideoYoutubeId;
        calculateLessonProgressInPercents();
    }

    /**
     * The most complete constructor, where language and artist come from the caller instead of the
     * "en" default.
     */
    @JsonIgnore
    public FbLesson(String guid,
                    Long number,
                    String name,
                    Integer difficulty,
                    String tonality,
                    String language,
                    String artist,
                    String photoLink,
                    String musicVideoYoutubeId,
                    RealmList<FbExercise> exercises) {
        this.guid = guid;
        this.name = name;
        this.number = number;
        this.difficulty = difficulty;
        this.simplicitySettings = new FbLessonSimplicitySettings(100L, 0.5f, 0.5f);
        this.exercises = exercises;
        this.tonality = tonality;
        this.photoWebLink = photoLink;
        this.language = language;
        this.artist = artist;
        this.musicVideoYoutubeId = musicVideoYoutubeId;
        calculateLessonProgressInPercents();
    }

    /**
     * Returns null when no exercise is of type EXAM, whereas exam() throws in that case.
     */
    public FbExercise getExam() {
        for (FbExercise fbExercise : getExercises()) {
            if (fbExercise.type() == FbExerciseType.EXAM) {
                return fbExercise;
            }
        }
        return null;
    }

    public Boolean getPassSequentially() {
        return isPassSequentially;
    }

    public void setMusicVideoYoutubeId(final String videoYoutubeId) {
        this.musicVideoYoutubeId = videoYoutubeId;
    }

    public FbLessonSimplicitySettings getSimplicitySettings() {
        return simplicitySettings;
    }

    public void setSimplicitySettings(final FbLessonSimplicitySettings simplicitySettings) {
        this.simplicitySettings = simplicitySettings;
    }

    public String getTonality() {
        return tonality;
    }

    public void setTonality(String tonality) {
        this.tonality = tonality;
    }

    /**
     * Parses the stored tonality and moves it by the exam's current offset. If anything inside the
     * try throws, C# is used as the base instead.
     */
    @JsonIgnore
    public Tonality currentTonality() {
        try {
            return Tonality.fromString(tonality).transponate(currentTonalityOffset());
        } catch (Exception e) {
            return Tonality.fromString("C#").transponate(currentTonalityOffset());
        }
    }

    /**
     * Reads the tone difference of the exam's MIDI file, so it throws when the lesson has no exam,
     * as exam() does.
     */
    @JsonIgnore
    public int currentTonalityOffset() {
        return exam().midiFile().toneDifferenceFromOriginTone();
    }

    public String getName() {
        return name;
    }

    /**
     * Difficulty above zero shows the lesson's own name, and zero or below shows the localized
     * how-does-it-work string. Difficulty must not be null because it is unboxed for the
     * comparison.
     */
    @JsonIgnore
    public String lessonName(final Context context) {
        if (difficulty > 0) {
            return name;
        } else {
            return context.getString(R.string.how_does_it_work);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public RealmList<FbExercise> getExercises() {
        return exercises;
    }

    /**
     * Copies the items into a new RealmList, so later changes to the passed list do not reach this
     * lesson.
     */
    public void setExercises(List<FbExercise> exercises) {
        this.exercises = new RealmList<>(exercises.toArray(new FbExercise[0]));
    }

    /**
     * Passes the three settings in the order start ms, note frequency, duration, and needs
     * simplicitySettings to be set.
     */
    public LessonCalcResultSettings calcResultSettings() {
        return new LessonCalcResultSettings(simplicitySettings.getStartSingSimplicityMs(),
                simplicitySettings.getSingNoteFreqSimplicity(),
                simplicitySettings.getSingDurationSimplicity());
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public Boolean getComingSoon() {
        return comingSoon;
    }

    /**
     * The field is a primitive boolean, so passing null throws on unboxing.
     */
    public void setComingSoon(Boolean comingSoon) {
        this.comingSoon = comingSoon;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    /**
     * Prints only guid, name, simplicity settings and exercises.
     */
    @JsonIgnore
    @Override
    public String toString() {
        return "FbLesson{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                ", simplicitySettings=" + simplicitySettings +
                ", exercises=" + exercises +
                '}';
    }

    /**
     * Counts exercises with an attempt and stores the truncated percentage. For example, 3 of 4
     * attempted gives 100 * 0.75 = 75, and 1 of 3 gives 33.33, which is cut to 33. An empty list
     * gives 0/0 = NaN, which the int cast turns into 0.
     */
    @JsonIgnore
    public int calculateLessonProgressInPercents() {
        float exercisesCount = getExercises().size();
        float exercisesFinished = 0f;

        for (FbExercise exercise : getExercises()) {
            if (exercise.hasAttempt()) {
                exercisesFinished++;
            }
        }
        // The int cast drops the fraction before the value is stored back as a float.
        lessonProgressInPercents = (float) (int) (100f * (exercisesFinished / exercisesCount));
        return lessonProgressInPercents.intValue();
    }

    /**
     * Does nothing when the lesson has no exercises. Otherwise it fits only the exam's MIDI and
     * leaves the other exercises untouched.
     */
    @JsonIgnore
    public void generateExamMidiFile(final VbVocalRange vocalRange) {
        if (getExercises() != null && !getExercises().isEmpty()) {
            generateExam(vocalRange);
        }
    }

    /**
     * Fits the exam to the vocal range, then prepares every exercise by its type, transposing the
     * tonality exercises by the exam's shift.
     */
    @JsonIgnore
    public void generateExerciseMidiFiles(final VbVocalRange vocalRange) {
        if (getExercises() != null && !getExercises().isEmpty()) {
            generateExam(vocalRange);
            // Read only after generateExam has fitted the exam, so every exercise is moved by the
            // exam's new shift.
            int examShift = currentTonalityOffset();
            for (FbExercise exercise : getExercises()) {
                exercise.generateMidiByType(vocalRange, examShift);
            }
        }
    }

    /**
     * Converts the stored Realm range and delegates to the overload above.
     */
    @JsonIgnore
    public void generateExerciseMidiFiles(final RealmVbVocalRange vocalRange) {
        generateExerciseMidiFiles(vocalRange.toVocalRange());
    }

    /**
     * Shifts only the exam's MIDI by diff, and skips a null or empty list.
     */
    @JsonIgnore
    public void transponateWholeLesson(final int diff) {
        if (getExercises() != null && !getExercises().isEmpty()) {
            generateExamWithDiff(diff);
        }
    }

    /**
     * The exam must exist, because exam() throws otherwise.
     */
    private void generateExam(VbVocalRange vocalRange) {
        exam().midiFile().resetIfToneDiffNotNull().fitToVocalRangeExceptInstruments(vocalRange);
    }

    private void generateExamWithDiff(int diff) {
        Log.i("TRANSPOSE", "generateExamWithDiff: " + diff);
        // Unlike generateExam, it resets unconditionally before shifting by the given amount.
        exam().midiFile().reset().transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(diff);
    }

    /**
     * The Annimon Optional get throws NoSuchElementException when no exercise is an exam,
     * including when the list is null.
     */
    public FbExercise exam() {
        return Stream.ofNullable(getExercises()).filter(x -> x.type().equals(FbExerciseType.EXAM)).findFirst().get();
    }

    /**
     * Returns the attempted exercise that comes latest in list order, or null if there is none.
     */
    public FbExercise getLastAttemptExercise() {
        return Stream.ofNullable(getExercises()).filter(FbExercise::hasAttempt).findLast().orElse(null);
    }

    /**
     * Assumes a non-empty list.
     */
    public FbExercise getFirstExercise() {
        return getExercises().get(0);
    }

    /**
     * Returns null for a null or empty list and after the last exercise. The position comes from
     * indexOf, so FbExercise equality decides which element matches.
     */
    public FbExercise nextExerciseAfter(FbExercise exercise) {
        if (getExercises() == null || getExercises().isEmpty()) {
            return null;
        }
        int exercisePosition = getExercises().indexOf(exercise);

        if (exercisePosition == getExercises().size() - 1) {
            return null; // последний
        } else {
            return getExercises().get(exercisePosition + 1);
        }
    }

    /**
     * True when no exam exercise has an attempt, including when there is no exam at all or the
     * list is null.
     */
    public boolean examIsNotFinished() {
        return !Stream.ofNullable(getExercises())
                .filter(ex -> ex.type() == FbExerciseType.EXAM)
                .filter(FbExercise::hasAttempt)
                .findFirst().isPresent();
    }

    /**
     * Returns the index in list order of the first exercise with this guid, or -1 if there is
     * none.
     */
    public int getExercisePositionByGuid(String guid) {
        for (int i = 0; i < getExercises().size(); i++) {
            if (getExercises().get(i).getGuid().equals(guid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when no exercise matches or the list is null.
     */
    public FbExercise getExerciseByGuid(String guid) {
        return Stream.ofNullable(getExercises())
                .filter(ex -> ex.getGuid().equals(guid))
                .findFirst().orElse(null);
    }

    public boolean hasExerciseWithGuid(String guid) {
        return Stream.ofNullable(getExercises()).anyMatch(x -> x.getGuid().equals(guid));
    }

    /**
     * True only if the exercise with this guid has no attempt and every other exercise has one.
     * For example, with A attempted and B not, guid B gives true and guid A gives false. A null or
     * empty list gives true, because allMatch holds vacuously.
     */
    public boolean isAllExercisesFinishedExceptExerciseWithGuid(String guid) {
        return Stream.ofNullable(getExercises())
                .allMatch(ex ->
                        ex.getGuid().equals(guid) && ex.hasAttempt() == false
                                ||
                                !ex.getGuid().equals(guid) && ex.hasAttempt());
    }

    public String getPhotoLocalLink() {
        return photoLocalLink;
    }

    public void setPhotoLocalLink(String photoLocalLink) {
        this.photoLocalLink = photoLocalLink;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

    public Float getLessonProgressInPercents() {
        return lessonProgressInPercents;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public String getMusicVideoYoutubeId() {
        return musicVideoYoutubeId;
    }

    @Deprecated
    public RealmList<StringMapper> getHowToSingYoutubeIdByLang() {
        return howToSingYoutubeIdByLang;
    }

    /**
     * Builds a new map on each call, and if two pairs share a key, the later one wins.
     */
    public Map<String, String> howToSingYoutubeIdByLang() {
        Map<String, String> result = new HashMap<>();
        for (StringMapper mapper : getHowToSingYoutubeIdByLang()) {
            result.put(mapper.getKey(), mapper.getValue());
        }
        return result;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Replaces the stored pairs, whose order follows the map's key iteration.
     */
    public void setHowToSingYoutubeIdByLang(Map<String, String> map) {
        RealmList<StringMapper> stringMappers = new RealmList<>();

        for (String key : map.keySet()) {
            stringMappers.add(new StringMapper(key, map.get(key)));
        }
        this.howToSingYoutubeIdByLang = stringMappers;
    }

    public String getPhotoBase64() {
        return photoBase64;
    }

    public void setPhotoBase64(String photoBase64) {
        this.photoBase64 = photoBase64;
    }

    /**
     * Uses only the web link and ignores the Base64 data and the local name.
     */
    public Uri photoUri() {
        return Uri.parse(getPhotoWebLink());
    }

    /**
     * Decoded photo bytes, the photo web link or the Android resource id of the local photo.
     */
    public Object getPhotoResource() {
        // A non-empty Base64 string wins, then a non-empty web link, then the local resource name.
        // The return type therefore varies, and callers must check it.
        if (photoBase64 != null && !photoBase64.isEmpty()) {
            return Base64.decodeBase64(getPhotoBase64().getBytes());
        } else if (photoWebLink != null && !photoWebLink.isEmpty()) {
            return photoWebLink;
        } else {
            return RawResourceUtils.getResIdByResourceName(getPhotoLocalLink(), LibApp.context());
        }
    }

    public String getPhotoWebLink() {
        return photoWebLink;
    }

    /**
     * Callback form of generateExamMidiFile, where the listener receives the fitted exam file. The
     * listener is never called when the lesson has no exercises.
     */
    public void generateExamMidiFile(final VbVocalRange vocalRange, final GenerateListener listener) {
        if (getExercises() != null && !getExercises().isEmpty()) {
            exam().midiFile(vbMidiFile -> {
                vbMidiFile.resetIfToneDiffNotNull().fitToVocalRangeExceptInstruments(vocalRange);
                listener.generated(vbMidiFile);
            });
        }
    }

    /**
     * Same callback path but without fitting, so the listener gets the exam file after only the
     * conditional reset.
     */
    public void examMidiFile(final GenerateListener listener) {
        if (getExercises() != null && !getExercises().isEmpty()) {
            exam().midiFile(vbMidiFile -> {
                vbMidiFile.resetIfToneDiffNotNull();
                listener.generated(vbMidiFile);
            });
        }
    }

    /**
     * Keeps exercises that have text in one of the listed languages and whose type is not YOUTUBE.
     * Text keys are lowercased but list entries are not, so the list must hold lowercase codes: a
     * key "EN" matches ["en"], but nothing matches ["EN"].
     */
    public List<FbExercise> getExerciseForLocale(List<String> list) {
        return Stream.ofNullable(getExercises())
                .filter(ex -> textContainsLang(ex.getTextByLang(), list))
                .filter(ex -> !ex.getExerciseType().equals("YOUTUBE"))
                .toList();
    }

    /**
     * A null text list yields false.
     */
    private boolean textContainsLang(RealmList<FbTextMapper> array, List<String> list) {
        return Stream.ofNullable(array)
                .anyMatch(arr -> list.contains(arr.getKey().toLowerCase()));
    }
}
