/*
 * Decides what the progress screen shows and where a tap on the last lesson leads. Both steps read
 * the last regular lesson and the last from-zero lesson saved in SharedPrefs, and a regular lesson
 * wins when both exist. Dependencies come from the lessons component at construction, and the
 * presenter then registers with the billing interactor. The device's Billing purchase state is
 * used when listing from-zero lessons.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.progress;

import java.util.List;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.modules.Billing;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractorListener;
import ru.sollenix.vocaberry.view.mainnew.models.AllExerciseStatistic;
import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonFromZeroModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;
import ru.sollenix.vocaberry.view.mainnew.screens.ExerciseFromZeroScreen;
import ru.sollenix.vocaberry.view.mainnew.screens.LessonScreen;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public class MyProgressFragmentPresenter extends PresenterBase<ProgressView> implements BillingInteractorListener {

    @Inject SharedPrefs sharedPrefs;
    @Inject Router router;
    @Inject CourseRepository courseRepository;
    @Inject BillingInteractor billingInteractor;
    private Billing billing;

    /**
     * Injection must come first, because billingInteractor stays null until inject(this) returns.
     */
    MyProgressFragmentPresenter() {
        App.getInjectionManager().getLessonsComponent().inject(this);
        billingInteractor.subscribe(this);
        initBilling();
    }

    private void initBilling() {
        billing = App.getInstance().getBillingForDevice();
    }

    @Override
    protected void onFirstViewAttach() {
        LessonViewModel lastLesson = sharedPrefs.getLastLesson();
        LessonFromZeroModel lastLessonFromZero = sharedPrefs.getLastLessonFromZero();
        // With no saved lesson of either kind, the card shows the how_last_lesson_works text and
        // the statistics stay hidden.
        if (lastLesson == null && lastLessonFromZero == null) {
            getViewState().showLastLesson(App.getInstance().getResources().getString(R.string.how_last_lesson_works));
            getViewState().hideStatistics();
        } else {
            AllExerciseStatistic exerciseStatistic = courseRepository.getExerciseStatistic();
            // Statistics appear only when at least one exercise is completed. A count of 0 shows
            // the empty panel even though a lesson was saved.
            if (exerciseStatistic.getCompletedExercises() > 0) {
                getViewState().showStatistics(exerciseStatistic);
            } else {
                getViewState().hideStatistics();
            }
            if (lastLesson != null) {
                getViewState().showLastLesson(lastLesson.getLessonName());
            }
            else if (lastLessonFromZero != null) {
                getViewState().showLastLesson(lastLessonFromZero.getDayTitle());
            }
        }
    }


    void onLastLessonClicked() {
        LessonViewModel lastLesson = sharedPrefs.getLastLesson();
        LessonFromZeroModel lastLessonFromZero = sharedPrefs.getLastLessonFromZero();
        if (lastLesson != null) {
            router.navigateTo(new LessonScreen(lastLesson.getLessonGuid()));
        }
        else if (lastLessonFromZero != null) {
            // This branch builds the exercise screen. lessonFromZero is looked up by the saved day
            // guid, and lessons is the section's list, requested with true when the purchase is
            // missing.
            LessonFromZeroViewModel lessonFromZero = CourseRepository.getInstance().getLessonFromZeroByGuid(lastLessonFromZero.getDayGuid());
            List<LessonFromZeroViewModel> lessons = courseRepository.getLessonsFromZero(
                    lastLessonFromZero.getSectionName(), !billing.isPurchased());
            // The second argument is the day guid of the list's final entry, so lessons must not
            // be empty or get throws IndexOutOfBoundsException. For example, a section of 5 days
            // passes the guid at index 4.
            ExerciseFromZeroScreen screen = new ExerciseFromZeroScreen(
                    lastLessonFromZero.getSectionName(), lessons.get(
                    lessons.size() - 1).getDayGuid(),
                    lessonFromZero.getDayGuid(),
                    lessonFromZero.getSingExerciseCount());
            router.navigateTo(screen);
        }
        else {
            // With nothing saved, the tap opens the education activity through a command that runs
            // once.
            getViewState().navigateToEducationActivity();
        }
    }

    @Override
    public void onSuccessPurchase() {

    }

    @Override
    public void onBillingError(BillingException message) {

    }
}
