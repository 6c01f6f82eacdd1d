/*
 * Loads the voice-hit list for FragmentVoice and keeps it current. The list comes from
 * CourseRepository, using the saved song-language codes and the device's billing state. It is
 * fetched on first view attach, after a successful purchase and whenever lesson progress changes.
 * Results pass through the Moxy view state, so a view that attaches later still receives a pending
 * list. Back and item taps navigate through the Cicerone router.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.voice;

import java.util.List;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.modules.Billing;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractorListener;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.screens.VoicePlayerScreen;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public class FragmentVoicePresenter extends PresenterBase<VoiceView> implements LessonsProgressInteractor.LessonsProgressInteractorListener, BillingInteractorListener {
    @Inject
    Router router;
    @Inject
    BillingInteractor billingInteractor;
    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    @Inject
    CourseRepository courseRepository;
    @Inject
    SharedPrefs sharedPrefs;
    /**
     * Taken from App in initBilling; updateVoiceHits reads its purchase state on every refresh.
     */
    private Billing billing;

    /**
     * Injection must come first, because the subscriptions and initBilling use fields that stay
     * null until inject returns; onDestroy undoes both subscriptions.
     */
    FragmentVoicePresenter() {
        App.getInjectionManager().getLessonsComponent().inject(this);
        billingInteractor.subscribe(this);
        lessonsProgressInteractor.subscribe(this);
        initBilling();
    }

    private void initBilling() {
        billing = App.getInstance().getBillingForDevice();
    }

    void onButtonBackClicked() {
        router.exit();
    }

    void onHitClicked(VoiceHitsModel voiceHitsModel) {
        router.navigateTo(new VoicePlayerScreen(voiceHitsModel));
    }

    @Override
    protected void onFirstViewAttach() {
        updateVoiceHits();
    }

    @Override
    public void onSuccessPurchase() {
        updateVoiceHits();
    }

    private void updateVoiceHits() {
        // The second argument is the negation of billing.isPurchased(), so it is true until a
        // purchase is recorded; onSuccessPurchase reloads so the new value is used.
        List<VoiceHitsModel> hits = courseRepository.getVoicesHits(sharedPrefs.getSongsLanguagesCodes(), !billing.isPurchased());
        getViewState().setVoiceHits(hits);
    }

    @Override
    public void onProgressChanged() {
        updateVoiceHits();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the interactors from calling back into a destroyed presenter.
        billingInteractor.unsubscribe(this);
        lessonsProgressInteractor.unsubscribe(this);
    }

    @Override
    public void onLessonFinished() {

    }

    @Override
    public void onBillingError(BillingException e) {

    }
}
