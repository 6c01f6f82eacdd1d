/*
 * Drives the blogger lesson screen. It parses the blogger from JSON, loads that blogger's lesson
 * through BloggerLessonRepository, and pushes the header, the exercise list and the settings
 * dialog to the view. Its dependencies are injected in the constructor, which also subscribes it
 * to the progress interactor, so progress changes reload the list. lessonGuid stays null until a
 * lesson load succeeds, and the exercise, settings and score paths all read it. Opening an
 * exercise stores the last lesson and exercise, works out a difficulty from the saved tonality
 * offsets, and then asks the view to open the game.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import android.util.Log;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.realm.Realm;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.RealmLogUtils;
import ru.sollenix.vocaberry.repository.RealmSelects;
import ru.sollenix.vocaberry.repository.googlesheets.BloggerLessonsLoader;
import ru.sollenix.vocaberry.view.eventbus.LastLessonEvent;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.InitSpinnerValues;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.models.ChangedTonalityListModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseViewModelHolder;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public class BloggerLessonPresenter implements LessonsProgressInteractor.LessonsProgressInteractorListener {
    /**
     * Package-private; set only in the success callback of getLesson.
     */
    String lessonGuid;
    @Inject
    CourseRepository courseRepository;
    private IBloggerLessonView iBloggerLessonView;
    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    private TonalitySettingsDialog settingsDialog;
    private ExerciseModel nextExercise;
    private BloggerLessonRepository bloggerLessonRepository;
    private Blogger blogger;
    /**
     * Lives as long as this presenter, which the activity creates anew in each onCreate.
     */
    private boolean scoreRequestSent;
    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    Router router;


    /**
     * Injection has to come first, because the interactor used on the next lines is an injected
     * field.
     */
    public BloggerLessonPresenter(String bloggerJson, IBloggerLessonView iBloggerLessonView, BloggerLessonRepository bloggerLessonRepository) {
        App.getInjectionManager().getLessonsComponent().inject(this);
        blogger = initBlogger(bloggerJson);
        lessonsProgressInteractor.subscribe(this);
        this.iBloggerLessonView = iBloggerLessonView;
        this.bloggerLessonRepository = bloggerLessonRepository;
    }

    /**
     * try-with-resources closes the Realm instance after the read. The lesson view model is saved
     * to prefs and posted as a LastLessonEvent for any EventBus subscribers.
     */
    private void changeLastLesson() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("changeLastLesson");
            RealmSelects realmSelects = new RealmSelects(realm);
            LessonViewModel lessonViewModel = realmSelects.getLessonViewModelByGuid(lessonGuid);
            sharedPrefs.setLastLesson(lessonViewModel);
            EventBus.getDefault().post(new LastLessonEvent(lessonViewModel));
        }
    }

    /**
     * Returns LiveData that receives the offset, the pair's second value, for the current lesson.
     * If prefs already hold an entry for lessonGuid, the value is posted at once. Otherwise the
     * lesson's exam MIDI file is fetched, and InitSpinnerValues derives a tonality and offset from
     * the vocal range, any saved pair and the lesson's current tonality. That result is saved and
     * then read back. postValue lets a callback on any thread hand the value to the main thread.
     */
    private LiveData<Integer> examDiffFromPrefs() {
        MutableLiveData<Integer> itemSelected = new MutableLiveData<>();
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();
        if (changedTonalityListModel != null && changedTonalityListModel.getChangedTonalityList().containsKey(lessonGuid)) {
            HashMap<String, Pair<Tonality, Integer>> hashMap = changedTonalityListModel.getChangedTonalityList();
            if (!hashMap.containsKey(lessonGuid)){
                itemSelected.postValue(null);
            }
            // If reading the entry throws, the error is logged and no value is posted, so the
            // observer never opens the game.
            try {
                itemSelected.postValue(hashMap.get(lessonGuid).second);
            } catch (Exception e) {
                Log.e(BloggerLessonPresenter.class.getSimpleName(), e.getMessage());
            }
        } else {
            FbLesson fbLesson = CourseRepository.getInstance().getLessonByGuid(lessonGuid);
            fbLesson.examMidiFile(midiFile -> {
                Pair<Tonality, Integer> savedTonalityWithOffset = getSavedTonalityWithOffset(fbLesson.getGuid());
                InitSpinnerValues result = InitSpinnerValues.create(CourseRepository.getInstance().getVocalRange(),
                        savedTonalityWithOffset, fbLesson.currentTonality(), midiFile);
                // Saving first means later calls for this lesson take the prefs path above and
                // skip the MIDI lookup.
                saveInSharedPrefs(lessonGuid, result.getPairTonalityOffset());
                HashMap<String, Pair<Tonality, Integer>> hashMap = sharedPrefs.getChangedTonalityList().getChangedTonalityList();
                if (!hashMap.containsKey(lessonGuid)){
                    itemSelected.postValue(null);
                }
                itemSelected.postValue(hashMap.get(lessonGuid).second);
            });
        }
        return itemSelected;
    }

    /**
     * Returns null when no tonality list has been saved yet.
     */
    private Pair<Tonality, Integer> getSavedTonalityWithOffset(String lessonGuid) {
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();
        if (changedTonalityListModel == null) {
            return null;
        }
        return changedTonalityListModel.getTonalityWithOffsetByGuid(lessonGuid);
    }

    private Blogger initBlogger(String json) {
        return Blogger.jsonToObject(json);
    }

    private void saveExercise(ExerciseModel exercise) {
        sharedPrefs.setLastExercise(exercise);
    }

    /**
     * Adds the pair to the stored map, replacing any earlier entry for the same guid, and writes a
     * new model that wraps it. With nothing stored yet, it starts a one-entry map.
     */
    private void saveInSharedPrefs(String lessonGuid, Pair<Tonality, Integer> pairTonalityOffset) {
        ChangedTonalityListModel model = sharedPrefs.getChangedTonalityList();
        if (model != null) {
            HashMap<String, Pair<Tonality, Integer>> map = model.getChangedTonalityList();
            map.put(lessonGuid, pairTonalityOffset);
            ChangedTonalityListModel changedTonalityListModel = new ChangedTonalityListModel();
            changedTonalityListModel.setChangedTonalityList(map);
            sharedPrefs.setChangedTonalityList(changedTonalityListModel);
        } else {
            HashMap<String, Pair<Tonality, Integer>> map = new HashMap<>();
            map.put(lessonGuid, pairTonalityOffset);
            ChangedTonalityListModel  changedTonalityListModel = new ChangedTonalityListModel();
            changedTonalityListModel.setChangedTonalityList(map);
            sharedPrefs.setChangedTonalityList(changedTonalityListModel);
        }
    }

    public Blogger getBlogger() {
        return blogger;
    }

    /**
     * A failure, or a success with a null lesson, is not reported to the view. lessonGuid is
     * assigned before the dialog is created and the exercises are updated, because both of those
     * read it.
     */
    public void getLesson() {
        bloggerLessonRepository.loadLessons(blogger, new BloggerLessonsLoader.BloggerLessonsLoaderListener() {
            @Override
            public void onFailedFbCourseResponse(Throwable throwable) {

            }

            @Override
            public void onSuccess(FbLesson fbLesson) {
                if (fbLesson != null) {
                    lessonGuid = fbLesson.getGuid();
                    settingsDialog = iBloggerLessonView.createTonalitySettingsDialog(lessonGuid);
                    iBloggerLessonView.showInfoAboutBlogger(blogger);
                    updateExercises();
                }
            }
        });
    }


    /**
     * nextExercise comes from the latest updateExercises. It is null before any load, and then the
     * button does nothing.
     */
    void onButtonNextExerciseClicked() {
        if (nextExercise != null) {
            onExerciseClicked(nextExercise);
        }
    }

    /**
     * The last lesson and exercise are saved before the difficulty is looked up. The observer is
     * added with observeForever, so it is tied to no lifecycle, and the game opens once a non-null
     * difficulty arrives.
     */
    void onExerciseClicked(ExerciseModel exerciseModel) {
        changeLastLesson();
        saveExercise(exerciseModel);
        LiveData<Integer> examDiff = examDiffFromPrefs();
        examDiff.observeForever(difficulty -> {
                if (difficulty != null) {
                    iBloggerLessonView.openGameScreen(lessonGuid, exerciseModel.getExerciseGuid(),
                            difficulty, "LESSON");
                }
            }
        );
    }

    /**
     * Flags in prefs that the rate dialog should be shown.
     */
    @Override
    public void onLessonFinished() {
        sharedPrefs.needToShowRateDialog();
    }

    /**
     * Progress changes reported by the interactor refresh the list and the next exercise.
     */
    @Override
    public void onProgressChanged() {
        updateExercises();
    }

    /**
     * The dialog is null until getLesson succeeds, so an early tap is ignored.
     */
    public void showSettingsDialog() {
        if (settingsDialog != null) {
            settingsDialog.show();
        }
    }

    /**
     * The blogger earns the score at most once per lesson. It is sent when any exercise has
     * progress above 0 and the lesson is not yet marked. The mark is set only in the success
     * callback, and a request is sent at most once per presenter, so a failed request is tried
     * again when the screen is opened next.
     */
    void updateExercises() {
        // Both the next exercise and the list are replaced on every call, so they always match the
        // repository's latest state.
        ExerciseViewModelHolder exercisesHolder = courseRepository.getExercises(lessonGuid);
        nextExercise = exercisesHolder.getNextExerciseModel();
        iBloggerLessonView.setExercises(exercisesHolder.getExerciseModelList());

        for (ExerciseModel exercise : exercisesHolder.getExerciseModelList()) {
            // Only the first exercise with progress counts; the loop stops there whether or not a
            // request was sent.
            if (exercise.getExerciseProgress() > 0) {
                if (!scoreRequestSent && !courseRepository.isAddedScore(lessonGuid)) {
                scoreRequestSent = true;
                bloggerLessonRepository.addScoreToBlogger(lessonGuid, new BloggerLessonRepository.IAddScore() {
                    @Override
                    public void onSuccess() {
                        courseRepository.addBloggerScore(lessonGuid);
                    }
                });
                }
                break;
            }
        }
    }


}
