/*
 * Loads one video exercise, tells the view what to show, and marks the exercise completed when the
 * user confirms. The type string picks the data source. "exerciseFromZero" reads a from-zero
 * exercise by GUID; any other value reads a video exercise by GUID and the saved locale.
 * Dependencies are injected in the constructor, before any view attaches.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.RealmSelects;
import ru.sollenix.vocaberry.view.mainnew.ads.AdsManager;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.models.VideoExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public class VideoExercisePresenter extends PresenterBase<VideoExerciseView> {

    private final String exerciseGuid;
    private final String exerciseType;

    @Inject
    Router router;
    @Inject
    CourseRepository courseRepository;
    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    @Inject
    AdsManager adsManager;

    VideoExercisePresenter(String exerciseGuid, String exerciseType) {
        super();
        // Injection runs in the constructor so that the repository and preferences are ready
        // before onFirstViewAttach uses them.
        App.getInjectionManager().getLessonsComponent().inject(this);
        this.exerciseGuid = exerciseGuid;
        this.exerciseType = exerciseType;
    }

    @Override
    protected void onFirstViewAttach() {
        // This is an exact, case-sensitive match, and every other type string takes the else
        // branch.
        if (exerciseType.equals("exerciseFromZero")) {
            ExerciseFromZero exerciseFromZero = courseRepository.extractExerciseFromZeroByGuid(exerciseGuid);
            // The call goes through the view state, so the values are kept and replayed onto a
            // recreated view.
            getViewState().initVideo(exerciseFromZero.getYoutubeLink());
            getViewState().setTitle(exerciseFromZero.getExerciseTitle());
            getViewState().setDescription(exerciseFromZero.getDescription());
        } else {
            VideoExerciseModel videoExercise = courseRepository.getVideoExercise(exerciseGuid, sharedPrefs.getLocale());
            getViewState().initVideo(videoExercise.getVideoId());
            getViewState().setTitle(videoExercise.getTitle());
            getViewState().setDescription(videoExercise.getDescription());
        }
    }

    ExerciseFromZero getExerciseFromZero(String exerciseGuid) {
        return courseRepository.extractExerciseFromZeroByGuid(exerciseGuid);
    }

    VideoExerciseModel getVideoExerciseModel(String exerciseGuid) {
        return courseRepository.getVideoExercise(exerciseGuid, sharedPrefs.getLocale());
    }

    void onButtonCloseClicked() {
        // Close leaves the screen without recording completion.
        router.exit();
    }

    void onButtonGotItClicked() {
        // Uses the same type split as onFirstViewAttach, so completion is recorded against the
        // same kind of exercise that was loaded, before the screen is left.
        if (exerciseType.equals("exerciseFromZero")) {
            new RealmSelects().setVideoExerciseFromZeroCompleted(exerciseGuid);
        } else {
            new RealmSelects().setVideoExerciseCompleted(exerciseGuid);
        }
        router.exit();
    }
}
