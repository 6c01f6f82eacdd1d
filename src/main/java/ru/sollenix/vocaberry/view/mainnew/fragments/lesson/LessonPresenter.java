/*
 * Drives the lesson screen. It loads lesson details and the exercise list, remembers which
 * exercise the next-exercise button opens, and turns clicks into navigation through the Router.
 * The constructor injects dependencies and subscribes to LessonsProgressInteractor, whose progress
 * callbacks reload the exercises; onDestroy unsubscribes. Opening an exercise first stores the
 * lesson and exercise as the last ones used and posts a LastLessonEvent. It then opens either the
 * video screen or, for other exercises, the game screen, using a difficulty from the tonality
 * settings saved for this lesson.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson;

import androidx.core.util.Pair;

import io.realm.Realm;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.RealmLogUtils;
import ru.sollenix.vocaberry.repository.RealmSelects;
import ru.sollenix.vocaberry.view.eventbus.LastLessonEvent;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.models.ChangedTonalityListModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseViewModelHolder;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;
import ru.sollenix.vocaberry.view.mainnew.screens.ExerciseVideoScreen;
import ru.sollenix.vocaberry.view.mainnew.screens.GameScreen;
import ru.sollenix.vocaberry.view.mainnew.screens.LessonYoutubeScreen;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public class LessonPresenter extends PresenterBase<LessonView> implements LessonsProgressInteractor.LessonsProgressInteractorListener {

    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    @Inject
    Router router;
    @Inject
    CourseRepository courseRepository;
    @Inject
    SharedPrefs sharedPrefs;
    private final String lessonGuid;
    private ExerciseModel nextExercise;
    private String lessonYoutubeVideoId;

    /**
     * Injection must come before subscribe, because lessonsProgressInteractor is null until inject
     * fills it.
     */
    LessonPresenter(String lessonGuid) {
        App.getInjectionManager().getLessonsComponent().inject(LessonPresenter.this);
        lessonsProgressInteractor.subscribe(LessonPresenter.this);
        this.lessonGuid = lessonGuid;
        this.nextExercise = null;
        // An empty video id makes onButtonYoutubeClicked do nothing until setLessonInfo has loaded
        // the lesson.
        this.lessonYoutubeVideoId = "";
    }

    @Override
    protected void onFirstViewAttach() {
        setLessonInfo();
        updateExercises();
    }

    private void setLessonInfo(){
        // The Realm instance is closed when the block ends; the video id is read and both view
        // calls are made while it is still open.
        try(
                Realm realm = Realm.getDefaultInstance();
        ){
            RealmLogUtils.logOpenConnection("setLessonInfo");
            RealmSelects realmSelects = new RealmSelects(realm);
            LessonViewModel lessonViewModel = realmSelects.getLessonViewModelByGuid(lessonGuid);
            lessonYoutubeVideoId = lessonViewModel.getYoutubeVideoId();
            getViewState().setLessonVideoEnabled(lessonViewModel.hasVideo());
            getViewState().setLessonInfo(lessonViewModel);
    }}

    /**
     * Package-private because LessonFragment.onResume calls it directly. nextExercise and the
     * displayed list both come from the same holder, so they stay in step.
     */
    void updateExercises() {

        ExerciseViewModelHolder exerciseViewModelHolder = this.courseRepository.getExercises(this.lessonGuid);

        this.nextExercise = exerciseViewModelHolder.getNextExerciseModel();

        this.getViewState().setExercises(exerciseViewModelHolder.getExerciseModelList());
    }

    void onButtonNextExerciseClicked() {
        // nextExercise is null before the first updateExercises and whenever getNextExerciseModel
        // returned null; in those cases the button does nothing.
        if (this.nextExercise != null) {
            onExerciseClicked(this.nextExercise);
        }

    }

    void onExerciseClicked(ExerciseModel exerciseModel){

        // The lesson and exercise are saved before any navigation, so they are recorded even when
        // a non-video exercise opens nothing because no difficulty is stored.
        changeLastLesson();

        saveExercise(exerciseModel);

        if (exerciseModel.isYoutubeExercise()) {
            router.navigateTo(new ExerciseVideoScreen(exerciseModel.getExerciseGuid(), "exerciseModel"));
        } else {

           // A null difficulty means no tonality setting is stored for this lesson, and the click
           // then opens no screen.
           Integer difficultyOfExercise = examDiffFromPrefs();

            if (difficultyOfExercise != null){
                router.navigateTo(new GameScreen(exerciseModel.getExerciseGuid(), difficultyOfExercise));
            }
        }
    }

    private Integer examDiffFromPrefs() {
        // Example: if the saved map holds lessonGuid mapped to a pair whose second value is 2, the
        // game screen opens with difficulty 2. No saved list, or no entry for this lesson, gives
        // null.
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();
        if (changedTonalityListModel == null) {
            return null;
        }
        HashMap<String, Pair<Tonality, Integer>> changedTonalityList = changedTonalityListModel.getChangedTonalityList();

        if (!changedTonalityList.containsKey(lessonGuid)) {
           return null;

        }else {
            return changedTonalityList.get(lessonGuid).second;
        }
    }

    private void saveExercise(ExerciseModel exerciseModel){
       sharedPrefs.setLastExercise(exerciseModel);
    }

    private void changeLastLesson(){
        try(
                Realm realm = Realm.getDefaultInstance();
        ){
            RealmLogUtils.logOpenConnection("changeLastLesson");
            RealmSelects realmSelects = new RealmSelects(realm);
            LessonViewModel lessonViewModel = realmSelects.getLessonViewModelByGuid(lessonGuid);
            sharedPrefs.setLastLesson(lessonViewModel);
            // Posted on the default EventBus while the Realm is still open, carrying the same view
            // model just stored as the last lesson.
            EventBus.getDefault().post(new LastLessonEvent(lessonViewModel));
        }
    }

    void onButtonYoutubeClicked(){
        if (!lessonYoutubeVideoId.isEmpty())
            router.navigateTo(new LessonYoutubeScreen(this.lessonYoutubeVideoId));
    }

    void onButtonLessonSettingsClicked(){
        getViewState().showTonalityDialog();
    }

    void onButtonBackClicked() {
        router.exit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the subscribe in the constructor so that progress callbacks stop reaching
        // this presenter after it is destroyed.
        lessonsProgressInteractor.unsubscribe(this);
    }

    @Override
    public void onProgressChanged() {
        updateExercises();
    }

    @Override
    public void onLessonFinished() {
        if (sharedPrefs.needToShowRateDialog()) {
            getViewState().showRateApp();
        }
    }


}
