/*
 * Presenter for the bottom-navigation container. The constructor injects the interactors,
 * subscribes itself to billing and lesson-progress events, and fetches the device billing.
 * viewCreated runs one purchase check observed on the main thread and pushes the result to the
 * view and to VotingHelper, and a successful-purchase event shows the bought state. onDestroy
 * unsubscribes from both interactors and disposes that check.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.container;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.modules.Billing;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractorListener;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.voting.utils.VotingHelper;

public class BottomSheetContainerPresenter implements BottomSheetContainerPresenterInterface, LessonsProgressInteractor.LessonsProgressInteractorListener, BillingInteractorListener {

    private BottomSheetContainerInterface view;
    private Disposable disposable;
    private Billing mBilling;

    @Inject
    BillingInteractor billingInteractor;
    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;

    private void initBilling() {
        mBilling = App.getInstance().getBillingForDevice();
    }

    BottomSheetContainerPresenter(BottomSheetContainerInterface view) {
        this.view = view;
        // Injection must come first, because the interactor fields stay null until it returns and
        // are used on the next lines.
        App.getInjectionManager().getLessonsComponent().inject(this);

        billingInteractor.subscribe(this);
        lessonsProgressInteractor.subscribe(this);

        initBilling();
    }

    @Override
    public void viewCreated() {
        disposable = mBilling.checkPurchase()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The result is stored in VotingHelper's static flag as well as shown on the
                    // view.
                    VotingHelper.isHasPurchase = result;
                    view.showProButton(result);
                });
    }

    public Observable<Boolean> checkPurchase() {
        // Returned without a scheduler, so each caller picks the thread it observes on.
        return mBilling.checkPurchase();
    }

    @Override
    public void onSuccessPurchase() {
        // Passing true hides the pro button in the view.
        view.showProButton(true);
    }

    @Override
    public void onBillingError(BillingException e) {

    }

    @Override
    public void onDestroy() {

        lessonsProgressInteractor.unsubscribe(this);
        billingInteractor.unsubscribe(this);
        disposable.dispose();
    }

    @Override
    public void onLessonFinished() {

    }

    @Override
    public void onProgressChanged() {

    }
}
