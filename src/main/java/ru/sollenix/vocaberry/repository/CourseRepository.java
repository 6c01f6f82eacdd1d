/*
 * Singleton repository over the app's default Realm database. It reads and writes courses,
 * lessons, exercises, from-zero sections and days, voice hits, the user's vocal range, exercise
 * statistics and blogger scores. Most public methods open the default Realm in try-with-resources,
 * query it, and return detached copies (copyFromRealm) or view models built before the Realm
 * closes, so the results stay usable afterwards. Overloads that take a Realm let a caller reuse an
 * instance it already holds and control when it closes. getInstance must run before the other
 * methods, because the constructor injects the fields and sets the default Realm configuration
 * that every Realm.getDefaultInstance call here opens.
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.C;
import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.domain.firebase.BloggerLessonScore;
import ru.sollenix.vocaberry.domain.firebase.DictionaryViewModel;
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero;
import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.firebase.FbText;
import ru.sollenix.vocaberry.domain.firebase.LessonFromZero;
import ru.sollenix.vocaberry.domain.firebase.SectionFromZero;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsRealm;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.RealmVbUserData;
import ru.sollenix.vocaberry.domain.userdata.RealmVbVocalRange;
import ru.sollenix.vocaberry.domain.userdata.VbExerciseUserData;
import ru.sollenix.vocaberry.domain.userdata.VbUserData;
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.repository.googlesheets.NewCourse;
import ru.sollenix.vocaberry.utils.FbTextMapper;
import ru.sollenix.vocaberry.view.mainnew.api.SheetsApi;
import ru.sollenix.vocaberry.view.mainnew.api.YoutubeApi;
import ru.sollenix.vocaberry.view.mainnew.models.AllExerciseStatistic;
import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel;
import ru.sollenix.vocaberry.view.mainnew.models.SectionFromZeroViewModel;
import ru.sollenix.vocaberry.view.mainnew.models.VideoExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.models.api.YoutubeResponse;
import ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonFragmentModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseFromZeroHolder;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseFromZeroModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseViewModelHolder;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;
import ru.sollenix.vocaberry.view.settings.LocaleManager;

/**
 * Хранилище курсов скачанных фаербазы
 */
public class CourseRepository {
    /**
     * volatile lets a thread that reads a non-null reference in getInstance see a fully built
     * repository, which the double-checked locking there relies on.
     */
    private volatile static CourseRepository instance;

    @Inject
    SheetsApi apiService;

    /**
     * Injected context used for Realm setup, string resources and the current language from
     * LocaleManager.
     */
    @Inject
    Context context;

    /**
     * Used only by getVideoDurationById in this class.
     */
    @Inject
    YoutubeApi youtubeApi;

    /**
     * The order matters: inject must run first because context is still null until it is filled,
     * and Realm.init needs that context before any configuration can be built or set as default.
     */
    private CourseRepository() {
        App.getInjectionManager().getAppComponent().inject(this);

        Realm.init(context);

        // Built with the main schema version constant, so the default configuration matches the
        // current data model; the two boolean flags are passed through as given.
        VbRealmConfigurator configurator = new VbRealmConfigurator(context, false, false, C.DB.VOCABERRY_MAIN_REALM_SCHEMA_VERSION);

        Realm.setDefaultConfiguration(configurator.getMainRealmConfiguration());
    }

    /**
     * Builds a configurator with the same arguments as the constructor and lets it configure the
     * default Realm itself.
     */
    public void setupRealm() {
        new VbRealmConfigurator(context, false, false, C.DB.VOCABERRY_MAIN_REALM_SCHEMA_VERSION).configureDefaultRealm();
    }

    /**
     * Для принудительного обновления на следующую версию схемы
     */
    public void setupRealmForceMigrate() {
        // Targets one version above what RealmSelects reports for the stored database; for
        // example, a stored version of 5 gives a configuration for version 6.
        new VbRealmConfigurator(context, false, false, new RealmSelects().getRealmVersion() + 1).configureDefaultRealm();
    }

    /**
     * True exactly when getCourseWithRequiredVersion finds a course for the code.
     */
    private boolean courseWithRequiredVersionExists(List<NewCourse> allCourses, String code) {
        return getCourseWithRequiredVersion(allCourses, code) != null;
    }

    private NewCourse getCourseWithRequiredVersion(List<NewCourse> allCourses, String code) {
        // Stream.ofNullable turns a null list into an empty stream, so a null list or no match
        // gives null rather than an exception; only the first course whose code matches and whose
        // requiredVersion() is true is returned.
        return Stream.ofNullable(allCourses).filter(c -> c.codeEquals(code) && c.requiredVersion()).findFirst().orElse(null);
    }

    private String getSpreadsheetIdByCode(List<NewCourse> allCourses, String code) {
        // Uses the same filter as getCourseWithRequiredVersion, but get() on an empty result
        // throws NoSuchElementException, so a match must exist before this is called.
        return Stream.ofNullable(allCourses).filter(c -> c.codeEquals(code) && c.requiredVersion()).map(NewCourse::getSpreadsheetId).findFirst().get();
    }

    public static CourseRepository getInstance() {
        // Reading the volatile field once into a local keeps the common path, where the instance
        // already exists, to a single volatile read.
        CourseRepository result = instance;
        if (result == null) {
            synchronized (CourseRepository.class) {
                // The field is read again inside the lock, so two threads that both saw null do
                // not each build a repository.
                result = instance;
                if (result == null) {
                    instance = result = new CourseRepository();
                }
            }
        }
        return result;
    }

    /**
     * @return курс с заданным именем или null при ошибке
     */
    public FbCourse getCourseByName(String courseName) {
        // Returns a managed object tied to this Realm instance; findFirst gives null when no
        // course has the name, and any exception from the query is logged and also turns into
        // null.
        final Realm realm = Realm.getDefaultInstance();
        FbCourse course;
        try {
            course = realm
                    .where(FbCourse.class)
                    .equalTo("courseName", courseName)
                    .findFirst();
        } catch (Exception e) {
            Log.e(CourseRepository.class.getSimpleName(), e.getMessage());
            return null;
        }
        return course;
    }

    /**
     * Возвращает Название секции - список из уроков.
     * Название секции - часть имени урока до "-", например у урока INTERVALS-004 секция INTERVALS
     */
    public Map<String, List<FbLesson>> getLessonsWithSections(String courseName) {
        Map<String, List<FbLesson>> result = new HashMap<>();
        for (FbLesson lesson : getLessonsByCourseName(courseName)) {
            // The section is the text before the first hyphen: "INTERVALS-004" gives "INTERVALS",
            // and a name without a hyphen becomes a section of its own. Lessons within a section
            // keep the ascending difficulty order of getLessonsByCourseName, but a HashMap gives
            // no order of sections.
            String sectionName = lesson.getName().split("-")[0];
            List<FbLesson> lessonList = result.get(sectionName);
            if (lessonList == null) lessonList = new ArrayList<>();
            lessonList.add(lesson);
            // put is needed for a section seen for the first time; for an existing list it stores
            // the same reference again.
            result.put(sectionName, lessonList);
        }
        return result;
    }

    public List<FbCourse> getExtraCourses() {
        List<FbCourse> extraCourses = new ArrayList<>();
        List<FbCourse> courses = getCourses();
        for (FbCourse course : courses) {
            // Any course whose name contains "MAIN" anywhere is left out; for example "MAIN_RU" is
            // skipped while a course named "en" by addExtraCourse is kept.
            if (!course.getCourseName().contains("MAIN")) {
                extraCourses.add(course);
            }
        }
        return extraCourses;
    }

    public List<FbCourse> getCourses() {
        final List<FbCourse> courses = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // The copies are detached, so the list stays readable after the Realm is closed in the
            // finally block.
            courses.addAll(realm.copyFromRealm(realm.where(FbCourse.class).findAll()));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return courses;
    }

    public RealmResults<FbLesson> getLessonsByCourseName(String courseName) {
        // The lessons are live RealmResults of the course, limited to the saved languages and
        // sorted by ascending difficulty; if getCourseByName returns null, getLessons() throws a
        // NullPointerException here.
        String[] languages = getSavedLanguages();
        return getCourseByName(courseName)
                .getLessons()
                .where()
                .in("language", languages)
                .sort("difficulty", Sort.ASCENDING)
                .findAll();
    }

    /**
     * @param difficulty Сложность
     * @param languages  Коды языков
     * @return Список уроков
     */
    public List<LessonViewModel> getLessonsWithDifficultyAndLanguages(int difficulty, Set<String> languages, boolean isUserPro) {
        // Stays null only if opening the Realm throws; otherwise the stream gives a list, which is
        // empty when nothing matches.
        List<LessonViewModel> result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getLessonsWithDifficultyAndLanguages");
            // One fixed lesson guid is excluded, with the same filters as
            // getLessonsCountWithDifficultyAndLanguage, so that count equals this list's size for
            // the same difficulty and languages. Lessons come highest number first.
            RealmResults<FbLesson> data = realm
                    .where(FbLesson.class)
                    .equalTo("difficulty", difficulty)
                    .notEqualTo("guid", "9B3970A289CC415E940891929A751F81")
                    .in("language", languages.toArray(new String[0]))
                    .sort("number", Sort.DESCENDING)
                    .findAll();

            // The view models are built inside the try block because the RealmResults cannot be
            // read after the Realm closes.
            result = Stream.ofNullable(data)
                    .map(l -> new LessonViewModel(l, isUserPro))
                    .toList();
        }

        return result;
    }

    public List<LessonFromZeroViewModel> getLessonsFromZero(String sectionName, boolean isUserPro) {
        List<LessonFromZeroViewModel> result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getLessonsFromZero");
            // The section is copied so its lessons can be read after close; the first section with
            // the name is used.
            SectionFromZero section = realm
                    .copyFromRealm(realm
                            .where(SectionFromZero.class)
                            .equalTo("sectionName", sectionName)
                            .findFirst());

            // isUserPro is passed through so each lesson model knows the user's pro status.
            result = LessonFromZeroViewModel.toList(section.getLessonsFromZero(), isUserPro);
        }

        return result;
    }

    public List<SectionFromZeroViewModel> getSectionsFromZero() {
        List<SectionFromZeroViewModel> result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getSectionsFromZero");
            List<SectionFromZero> data = realm
                    .copyFromRealm(realm
                            .where(SectionFromZero.class)
                            .findAll());

            // Each detached section becomes one view model, in query order.
            result = Stream.ofNullable(data)
                    .map(section -> new SectionFromZeroViewModel(section))
                    .toList();
        }

        return result;
    }

    public LessonFromZeroViewModel getLessonFromZeroByGuid(String dayGuid) {
        LessonFromZeroViewModel result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getLessonFromZeroByGuid");
            LessonFromZero data = realm
                    .copyFromRealm(realm
                            .where(LessonFromZero.class)
                            .equalTo("dayGuid", dayGuid)
                            .findFirst());

            // Built from the detached day copy, so the model does not depend on the Realm staying
            // open.
            result = new LessonFromZeroViewModel(data);
        }

        return result;
    }


    public FbLesson getLessonByGuid(String lessonGuid) {
        FbLesson result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getLessonByGuid");
            result = realm
                    .copyFromRealm(realm
                            .where(FbLesson.class)
                            .equalTo("guid", lessonGuid)
                            .findFirst());

        }

        return result;
    }

    public AdditionalLessonFragmentModel getLessonFragmentModel(String lessonGuid) {
        AdditionalLessonFragmentModel result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getLessonByGuid");
            FbLesson data = realm
                    .copyFromRealm(realm
                            .where(FbLesson.class)
                            .equalTo("guid", lessonGuid)
                            .findFirst());

            // The model also receives the injected context along with the detached lesson.
            result = new AdditionalLessonFragmentModel(data, context);

        }

        return result;
    }

    public List<VoiceHitsModel> getVoicesHits(Set<String> languages, boolean isUserPro) {
        List<VoiceHitsModel> result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getVoicesHits");
            // Only voice hits in the given languages; the results are live and are read before the
            // Realm closes.
            List<VoiceHitsModel> voiceHits = realm
                    .where(VoiceHitsModel.class)
                    .in("language", languages.toArray(new String[0]))
                    .findAll();

            result = Stream.ofNullable(voiceHits)
                    .map(vh -> {
                        // A hit whose pro value is "0" is always built with false; any other value
                        // takes the user's status. For example, pro "1" with a pro user gives
                        // true, and pro "0" with a pro user gives false.
                        boolean availabledUserWithProStatus = vh.getPro().equals("0") ? false : isUserPro;
                        return new VoiceHitsModel(vh, availabledUserWithProStatus);
                    })
                    .toList();
        }

        return result;
    }

    /**
     * Returns a managed object or null, so the caller must keep the Realm open, and must be in a
     * transaction to change it; setUserExerciseStatistic uses it that way.
     */
    private VoiceHitsModel getVoiceHitByGuid(Realm realm, String guid) {
        RealmLogUtils.logOpenConnection("getVoiceHitByGuid");
        return realm
                .where(VoiceHitsModel.class)
                .equalTo("guid", guid)
                .findFirst();
    }

    /**
     * Managed lookup of a regular exercise by guid, null when absent; setUserExerciseStatistic
     * uses it.
     */
    private FbExercise getExerciseByGuid(Realm realm, String guid) {
        RealmLogUtils.logOpenConnection("getExerciseByGuid");
        return realm
                .where(FbExercise.class)
                .equalTo("guid", guid)
                .findFirst();
    }

    /**
     * Matches on exerciseGuid, not guid as the other two helpers do; returns a managed object or
     * null.
     */
    private ExerciseFromZero getExerciseFromZeroByGuid(Realm realm, String guid) {
        RealmLogUtils.logOpenConnection("getExerciseFromZeroByGuid");
        return realm
                .where(ExerciseFromZero.class)
                .equalTo("exerciseGuid", guid)
                .findFirst();
    }

    public FbLesson extractLessonFromRealmByGuid(String lessonGuid) {
        FbLesson result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("extractLessonFromRealmByGuid");
            // Detached copy of the first lesson with this guid.
            result = realm.copyFromRealm(realm
                    .where(FbLesson.class)
                    .equalTo("guid", lessonGuid)
                    .findFirst());

        }

        return result;
    }

    /**
     * Takes no guid: it opens a Realm and delegates to the overload, which always looks up the
     * same fixed voiceHitsName.
     */
    public VoiceHitsRealm extractVoiceShowFromRealmByGuid() {
        VoiceHitsRealm result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("extractVoiceShowFromRealmByGuid");
            result = extractVoiceShowFromRealmByGuid(realm);
        }

        return result;
    }

    public VoiceHitsRealm extractVoiceShowFromRealmByGuid(Realm realm) {
        VoiceHitsRealm result = null;
        // The record is found by a fixed voiceHitsName key and copied, so the result outlives the
        // given Realm.
        result = realm.copyFromRealm(realm
                .where(VoiceHitsRealm.class)
                .equalTo("voiceHitsName", "4767793C02D1404CBAB83A0F956AFFE2")
                .findFirst());

        return result;
    }

    public LessonFromZero extractLessonFromZeroByGuid(String dayGuid) {
        LessonFromZero result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("extractLessonFromZeroByGuid");
            // Detached copy of the from-zero day with this dayGuid.
            result = realm.copyFromRealm(realm
                    .where(LessonFromZero.class)
                    .equalTo("dayGuid", dayGuid)
                    .findFirst());

        }

        return result;
    }

    public ExerciseFromZero extractExerciseFromZeroByGuid(String guid) {
        ExerciseFromZero result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("extractExerciseFromZeroByGuid");
            // Opens and closes its own Realm around the overload that takes a Realm.
            result = extractExerciseFromZeroByGuid(realm, guid);
        }

        return result;
    }

    public ExerciseFromZero extractExerciseFromZeroByGuid(Realm realm, String guid) {
        // Detached copy found by exerciseGuid; the caller keeps ownership of the Realm.
        return realm.copyFromRealm(realm
                .where(ExerciseFromZero.class)
                .equalTo("exerciseGuid", guid)
                .findFirst());
    }

    public void addExtraCourse(FbCourse course, String language) {
        // The passed course is renamed to the language code before it is stored, so the caller's
        // object changes too, and the stored course can then be found by that code.
        course.setCourseName(language);
        try (Realm realm = Realm.getDefaultInstance()) {
            // The course is upserted and committed in its own transaction, and a second
            // transaction then links existing user data to its exercises.
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(course);
            realm.commitTransaction();
            realm.beginTransaction();
            // This must run inside a transaction, because it changes managed exercises.
            fillExerciseWithUserData(realm, language);
            realm.commitTransaction();
        }
    }

    private void fillExerciseWithUserData(Realm realm, String langCode) {
        // The course is found by the language code that addExtraCourse set as its name; when it is
        // missing, the method returns without changes.
        FbCourse course = realm
                .where(FbCourse.class)
                .equalTo("courseName", langCode)
                .findFirst();

        if (course == null) return;

        // For every exercise of every lesson, the stored VbExerciseUserData with the same
        // exerciseGuid is attached; exercises without stored data are left as they are.
        Stream.ofNullable(course.getLessons())
                .flatMap(l -> Stream.ofNullable(l.getExercises()))
                .forEach(e -> {
                    VbExerciseUserData userData = realm
                            .where(VbExerciseUserData.class)
                            .equalTo("exerciseGuid", e.getGuid())
                            .findFirst();

                    if (userData != null) {
                        e.setUserData(userData);
                    }
                });
    }

    public void deleteCourseByName(String courseName) {
        try (Realm realm = Realm.getDefaultInstance()) {
            FbCourse course = realm
                    .where(FbCourse.class)
                    .equalTo("courseName", courseName)
                    .findFirst();

            // An unknown course name leaves the database untouched.
            if (course != null) {
                realm.beginTransaction();
                // The lessons and exercises are copied into plain lists before deleting, because
                // each deleteFromRealm removes items from the live RealmLists that would otherwise
                // be iterated.
                List<FbLesson> lessons = new ArrayList<>();
                lessons.addAll(course.getLessons());
                // Exercises go first, then their lesson, then the course, all in one transaction,
                // so the whole tree is committed as one change.
                for (FbLesson lesson : lessons) {
                    List<FbExercise> exercises = new ArrayList<>();
                    exercises.addAll(lesson.getExercises());
                    for (FbExercise exercise : exercises) {
                        exercise.deleteFromRealm();
                    }
                    lesson.deleteFromRealm();
                }
                course.deleteFromRealm();
                realm.commitTransaction();
            }
        }
    }

    public void calculateLessonsProgress() {
        try (Realm realm = Realm.getDefaultInstance()) {

            RealmResults<FbLesson> lessons = realm.where(FbLesson.class).findAll();
            // A transaction is started only when none is open; the commit below then ends either
            // this one or the one that was already open.
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            // Each lesson recalculates its own progress, which writes to the managed object and so
            // must happen inside the transaction.
            Stream.ofNullable(lessons).forEach(FbLesson::calculateLessonProgressInPercents);
            realm.commitTransaction();
        }
    }

    public VideoExerciseModel getVideoExercise(String lessonGuid, String languageCode) {
        VideoExerciseModel videoExercise = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            // The lessonGuid argument is matched against FbExercise guid values.
            FbExercise realmExercise = realm
                    .where(FbExercise.class)
                    .equalTo("guid", lessonGuid)
                    .findFirst();

            // The text for the requested language supplies the video id, title and description of
            // the model.
            FbText text = realmExercise.getTextByLangCode(languageCode);
            String youtubeVideoId = text.getYoutubeId();
            String title = text.getName();
            String body = text.getDescription();

            videoExercise = new VideoExerciseModel(youtubeVideoId, title, body);

        }
        return videoExercise;
    }

    public FbExercise getExercise(String lessonGuid) {
        FbExercise result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            FbExercise exercise = realm
                    .where(FbExercise.class)
                    .equalTo("guid", lessonGuid)
                    .findFirst();
            // Returns null when no exercise has the guid, instead of copying a missing object.
            if (exercise != null) {
                result = realm.copyFromRealm(exercise);
            }
        }

        return result;
    }

    public void setVocalRange(VbVocalRange range) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The range is wrapped into a user-data record and upserted; executeTransaction
            // commits when the lambda returns and cancels the transaction if it throws.
            RealmVbVocalRange rv = new RealmVbVocalRange(range);
            RealmVbUserData data = new RealmVbUserData(rv);
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(data);
            });
        }
    }

    public void setUserData(VbUserData data) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The domain object is converted to its Realm form before the upsert.
            RealmVbUserData user = new RealmVbUserData(data);
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(user);
            });
        }
    }

    private Observable<Long> getVideoDurationById(String id) {
        // The first onErrorReturn turns a failed request into an empty YoutubeResponse, and the
        // second turns a failed parse into 0, so the Observable emits a duration or 0 instead of
        // an error. Both cases are logged under the VB_ERROR tag.
        return youtubeApi.getVideoInfo(id)
                .onErrorReturn(e -> {
                    Log.e("VB_ERROR", e.getMessage(), e);
                    return new YoutubeResponse();
                })
                .map(YoutubeResponse::parseDuration)
                .onErrorReturn(e -> {
                    Log.e("VB_ERROR", e.getMessage(), e);
                    return 0L;
                });
    }

    /**
     * @param lessonGuid
     * @return упражнения урока и следующее упражнение
     */
    public ExerciseViewModelHolder getExercises(String lessonGuid) {
        ExerciseViewModelHolder result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getExercises");
            // The exercise list comes from RealmSelects for this lesson and the current language.
            // The localized short labels for seconds and minutes let each model format its
            // duration.
            List<ExerciseModel> exercises = ExerciseModel
                    .toList(new RealmSelects(realm)
                                    .getExerciseListExcludeExercisesWithoutLocalLanguageOrEnglish(lessonGuid, LocaleManager.getCurrentLanguage(context))
                            , LocaleManager.getCurrentLanguage(context),
                            context.getString(R.string.seconds_short),
                            context.getString(R.string.minutes_short));

            // The next exercise is chosen from the same list by ExerciseModel, and the holder
            // carries both.
            ExerciseModel nextExercise = ExerciseModel.getNextExercise(exercises);
            result = new ExerciseViewModelHolder(exercises, nextExercise);
        }

        return result;
    }

    public ExerciseFromZeroHolder getExercisesFromZero(String dayGuid) {
        ExerciseFromZeroHolder result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getExercisesFromZero");
            // The language is read once and reused for every model.
            String languageCode = LocaleManager.getCurrentLanguage(context);

            LessonFromZero data = realm
                    .copyFromRealm(realm
                            .where(LessonFromZero.class)
                            .equalTo("dayGuid", dayGuid)
                            .findFirst());

            // The models are built from the detached day copy, with the same localized duration
            // labels as getExercises.
            List<ExerciseFromZeroModel> exercisesModels = ExerciseFromZeroModel.toList(data.getExercisesFromZero(),
                    languageCode,
                    context.getString(R.string.seconds_short),
                    context.getString(R.string.minutes_short));

            // The next exercise is chosen by ExerciseFromZeroModel from the built list.
            ExerciseFromZeroModel nextExercise = ExerciseFromZeroModel.getNextExercise(exercisesModels);

            result = new ExerciseFromZeroHolder(exercisesModels, nextExercise);
        }

        return result;
    }

    public List<DictionaryViewModel> getDictionaryList() {
        List<DictionaryViewModel> result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getDictionaryList");
            // The texts are fetched and mapped for the current language while the Realm is open.
            result = DictionaryViewModel.toList(new RealmSelects(realm).getText(LocaleManager.getCurrentLanguage(context)),
                    LocaleManager.getCurrentLanguage(context));
        } catch (IllegalArgumentException e) {
            RealmLogUtils.logOpenConnection("getDictionaryList" + e.getMessage());
            return null;
        }

        return result;
    }

    private FbText getFbTextByLocale(FbExercise exercise, String locale) {
        // Linear scan of the exercise's language-to-text pairs; the first key equal to the locale
        // wins, and the result is null when none matches.
        for (FbTextMapper t : exercise.getTextByLang()) {
            if (t.getKey().equals(locale)) {
                return t.getValue();
            }
        }
        return null;
    }

    private static String[] getSavedLanguages() {
        // Reads the saved language set from private SharedPreferences and falls back to English
        // plus the device default from LocaleManager. For example, a default of "ru" gives "en"
        // and "ru" in HashSet order, while a default of "en" collapses to a single entry.
        SharedPreferences settings = App.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        return settings.getStringSet("SAVED_LANGUAGES_PREFERENCES_SET",
                new HashSet<>(Arrays.asList(Locale.ENGLISH.getLanguage(),
                        LocaleManager.getDefaultLocale(App.context())))
        ).toArray(new String[0]);
    }

    public int getLessonsCountWithDifficultyAndLanguage(int difficulty, Set<String> languages) {
        int result = 0;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getLessonsCountWithDifficultyAndLanguage");
            // Same filters and excluded guid as getLessonsWithDifficultyAndLanguages, without
            // sorting, because only the size is needed.
            result = realm
                    .where(FbLesson.class)
                    .equalTo("difficulty", difficulty)
                    .in("language", languages.toArray(new String[0]))
                    .notEqualTo("guid", "9B3970A289CC415E940891929A751F81")
                    .findAll()
                    .size();
        }
        return result;
    }

    public VbVocalRange getVocalRange() {
        // Delegates to extractVocalRange, which opens and closes its own Realm.
        return extractVocalRange();
    }

    public VbVocalRange getVocalRange(Realm realm) {
        // Delegates to the overload that reuses the caller's Realm.
        return extractVocalRange(realm);
    }

    public VbVocalRange extractVocalRange() {
        VbVocalRange result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("extractVocalRange");
            result = extractVocalRange(realm);
        }

        return result;
    }

    public VbVocalRange extractVocalRange(Realm realm) {
        // Only the first stored range is used; when none exists, the default range is returned
        // instead of null.
        RealmVbVocalRange range = realm.where(RealmVbVocalRange.class).findFirst();
        if (range != null) {
            // The stored note strings are turned back into NoteSign values by name.
            return new VbVocalRange(
                    NoteSign.valueOf(range.getLowNote()),
                    NoteSign.valueOf(range.getHighNote()));

        }
        return VbVocalRange.defaultRange();
    }

    public void setUserExerciseStatistic(Realm realm, VbUserExerciseStatistic statistic) {
        // The statistic is made managed and committed first. The reassignment keeps the managed
        // copy, so the setStatistic call below links the stored record rather than an unmanaged
        // object. The caller must not already be in a transaction, since Realm does not allow
        // nested ones.
        realm.beginTransaction();
        if (!statistic.isManaged()) {
            statistic = realm.copyToRealmOrUpdate(statistic);
        }
        realm.commitTransaction();

        realm.beginTransaction();

        // The statistic's exerciseGuid is looked up among voice hits, regular exercises and
        // from-zero exercises.
        VoiceHitsModel voiceHit = getVoiceHitByGuid(realm, statistic.getExerciseGuid());

        FbExercise exercise = getExerciseByGuid(realm, statistic.getExerciseGuid());

        ExerciseFromZero exerciseFromZero = getExerciseFromZeroByGuid(realm, statistic.getExerciseGuid());
        // A voice hit takes priority, then a from-zero exercise; only when neither matches is the
        // regular exercise updated.
        if (voiceHit != null) {
            voiceHit.setStatistic(statistic);
        } else if (exerciseFromZero != null) {
            exerciseFromZero.setStatistic(statistic);
        } else {
            exercise.setStatistic(statistic);
        }


        realm.commitTransaction();
    }

    public void setUserExerciseStatistic(VbUserExerciseStatistic statistic) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("setUserExerciseStatistic");
            // Opens its own Realm for the overload, which runs and commits both transactions
            // itself.
            setUserExerciseStatistic(realm, statistic);
        }
    }

    public AllExerciseStatistic getExerciseStatistic() {
        AllExerciseStatistic result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getFinishedExercises");
            // Every stored statistic is included, whatever exercise it belongs to.
            RealmResults<VbUserExerciseStatistic> statistics = realm
                    .where(VbUserExerciseStatistic.class)
                    .findAll();

            int userNoteCount = 0;
            int correctNoteCount = 0;
            int secondsSang = 0;
            long lastDate = 0L;
            // Sums hit notes, all notes and seconds, and keeps the latest date, which stays 0 when
            // there are no records. For example, records with 8 of 10 and 5 of 6 notes and 30 and
            // 20 seconds give 13 correct, 16 total, 50 seconds and a count of 2.
            for (VbUserExerciseStatistic statistic : statistics) {
                correctNoteCount += statistic.getHitNoteCount();
                userNoteCount += statistic.getAllNoteCount();
                secondsSang += statistic.getSingDurationInSec();
                if (statistic.getDate() > lastDate) {
                    lastDate = statistic.getDate();
                }
            }

            result = new AllExerciseStatistic(userNoteCount, correctNoteCount, lastDate, secondsSang, statistics.size());
        }

        return result;
    }

    /**
     * Detached copy of the lesson that holds the exercise, or null.
     */
    public FbLesson getFbLessonCopy(String exerciseGuid) {
        FbLesson result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getFbLessonCopy");
            // The link query "exercises.guid" matches a lesson when any of its exercises has this
            // guid; the first such lesson is copied.
            FbLesson lesson = realm.where(FbLesson.class)
                    .equalTo("exercises.guid", exerciseGuid)
                    .findFirst();
            if (lesson != null) {
                result = realm.copyFromRealm(lesson);
            }
        }

        return result;
    }

    public FbLesson getLessonWithExerciseGuid(String exerciseGuid) {
        // Same result as getFbLessonCopy.
        return getFbLessonCopy(exerciseGuid);
    }

    /**
     * Detached copies of every exercise of the lesson that holds the exercise; empty when none.
     */
    public List<FbExercise> getFbExercisesForLesson(String exerciseGuid) {
        FbLesson lesson = getFbLessonCopy(exerciseGuid);
        if (lesson == null || lesson.getExercises() == null) {
            return new ArrayList<>();
        }
        // A new list of the detached exercises, so callers can change it without touching the
        // lesson's list.
        return new ArrayList<>(lesson.getExercises());
    }

    /**
     * Detached copy of the from-zero day that holds the exercise, or null.
     */
    public LessonFromZero getLessonFromZeroCopy(String exerciseGuid) {
        LessonFromZero result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getLessonFromZeroCopy");
            // Same link query over exercisesFromZero.exerciseGuid, for from-zero days.
            LessonFromZero lesson = realm.where(LessonFromZero.class)
                    .equalTo("exercisesFromZero.exerciseGuid", exerciseGuid)
                    .findFirst();
            if (lesson != null) {
                result = realm.copyFromRealm(lesson);
            }
        }

        return result;
    }

    public String getDayGuid(String exerciseGuid) {
        LessonFromZero lesson = getLessonFromZeroCopy(exerciseGuid);
        // null when no day holds the exercise.
        return lesson == null ? null : lesson.getDayGuid();
    }

    /**
     * Detached copies of every exercise of the from-zero day that holds the exercise.
     */
    public List<ExerciseFromZero> getListExercisesFromZero(String exerciseGuid) {
        LessonFromZero lesson = getLessonFromZeroCopy(exerciseGuid);
        if (lesson == null || lesson.getExercisesFromZero() == null) {
            return new ArrayList<>();
        }
        // A new list of the detached exercises; empty when no day holds the exercise or the day
        // has no list.
        return new ArrayList<>(lesson.getExercisesFromZero());
    }

    public List<ExerciseFromZero> getAllExerciseFromZero(String exerciseGuid) {
        // Same result as getListExercisesFromZero.
        return getListExercisesFromZero(exerciseGuid);
    }

    /**
     * Detached copy, or null when no from-zero exercise has this guid.
     */
    public ExerciseFromZero getExerciseFromZero(String guid) {
        ExerciseFromZero result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getExerciseFromZero");
            // Reuses the managed helper and copies the result before the Realm closes.
            ExerciseFromZero exercise = getExerciseFromZeroByGuid(realm, guid);
            if (exercise != null) {
                result = realm.copyFromRealm(exercise);
            }
        }

        return result;
    }

    public void addBlogger(Blogger blogger) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("addBlogger");
            // Upserts the blogger in a single transaction.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(blogger));
        }
    }

    /**
     * Whether the score for this blogger lesson was already sent.
     */
    public boolean isAddedScore(String lessonGuid) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("isAddedScore");
            // The comparison is evaluated before try-with-resources closes the Realm, so the
            // boolean is complete when returned.
            return realm.where(BloggerLessonScore.class)
                    .equalTo("bloggerLessonScore", lessonGuid)
                    .findFirst() != null;
        }
    }

    public void addBloggerScore(String lessonGuid) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("addBloggerScore");
            // A record with this lessonGuid is what isAddedScore later looks for.
            BloggerLessonScore score = new BloggerLessonScore();
            score.setBloggerLessonScore(lessonGuid);
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(score));
        }
    }

    public List<String> getLanguageCodes() {
        List<String> result = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getLanguageCodes");
            RealmResults<FbLesson> lessons = realm.where(FbLesson.class).findAll();
            // One entry per lesson with a non-null language, so duplicates stay: three English
            // lessons give "en" three times.
            result = Stream.ofNullable(lessons).flatMap(l -> Stream.ofNullable(l.getLanguage())).toList();
        }

        return result;
    }
}
