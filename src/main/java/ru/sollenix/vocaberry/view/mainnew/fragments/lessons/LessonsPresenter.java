/*
 * Presenter for the lessons screen. It keeps the current difficulty and, on first attach or any
 * difficulty change, tells the view which difficulty to show and reloads the lesson list from
 * CourseRepository. The locked flag for that list comes from the billing purchase state and the
 * feature-lock rules. It listens to progress and purchase events to reload, and uses the Cicerone
 * router for back and lesson navigation.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lessons;

import java.util.List;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.modules.Billing;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.VocaberryFeatureLockLogic;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractorListener;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;
import ru.sollenix.vocaberry.view.mainnew.screens.LessonScreen;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public class LessonsPresenter extends PresenterBase<LessonsView> implements LessonsProgressInteractor.LessonsProgressInteractorListener, BillingInteractorListener {

    @Inject
    Router router;

    @Inject
    CourseRepository courseRepository;

    @Inject
    SharedPrefs sharedPrefs;

    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;

    @Inject
    BillingInteractor billingInteractor;

    /**
     * Package-private and set in initBilling from the App instance, not by Dagger.
     */
    Billing billing;
    private int lessonsDifficulty;

    public LessonsPresenter(int lessonsDifficulty) {
        // Injection must come before the two subscribe calls; without it both interactor fields
        // would still be null.
        App.getInjectionManager().getLessonsComponent().inject(this);
        lessonsProgressInteractor.subscribe(this);
        billingInteractor.subscribe(this);
        this.lessonsDifficulty = lessonsDifficulty;
        initBilling();
    }

    private void initBilling() {
        billing = App.getInstance().getBillingForDevice();
    }

    @Override
    protected void onFirstViewAttach() {
        updateView();
    }

    private void updateView() {
        // Sends the difficulty first and then the lessons. Both commands use AddToEndSingle, so a
        // re-attached view replays only the latest of each.
        getViewState().setCurrentDifficulty(lessonsDifficulty);
        updateLessons();
    }

    void updateLessons() {
        VocaberryFeatureLockLogic locksProvider = VocaberryFeatureLockLogic.getInstance();
        // Lessons count as locked only when both are true. For example, an unpaid device with
        // level 2 locked passes true, while a purchase passes false for every level.
        boolean isFreemiumEdition = !billing.isPurchased();
        boolean isLessonLocked = locksProvider.isLessonLocked(lessonsDifficulty);

        List<LessonViewModel> items = courseRepository.getLessonsWithDifficultyAndLanguages(
                lessonsDifficulty,
                sharedPrefs.getSongsLanguagesCodes(),
                isFreemiumEdition && isLessonLocked);

        getViewState().setLessons(items);
    }

    public void onDifficultyClicked(int position) {
        // The clicked adapter position is taken as the difficulty value itself, with no mapping in
        // between.
        lessonsDifficulty = position;
        updateView();
    }

    public void onBackClicked() {
        router.exit();
    }

    public void onLessonClicked(String code) {
        router.navigateTo(new LessonScreen(code));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing removes the listener references the interactors hold, since they outlive
        // this presenter.
        lessonsProgressInteractor.unsubscribe(this);
        billingInteractor.unsubscribe(this);
    }

    @Override
    public void onProgressChanged() {
        updateLessons();
    }

    @Override
    public void onLessonFinished() {

    }

    public void onButtonProClicked() {
        getViewState().showSubscriptionDialog();
    }

    @Override
    public void onSuccessPurchase() {
        updateLessons();
    }

    @Override
    public void onBillingError(BillingException exception){

    }
}
