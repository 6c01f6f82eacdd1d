/*
 * Its dependencies come from the lessons component in the constructor, so InjectionManager must be
 * able to build that component whenever Moxy creates this presenter. Both buttons close the screen
 * through the router.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.rate_app;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

/**
 * Asks for a store rating after a finished lesson: rating stops further requests, "later" only
 * closes the screen.
 */
public class RateAppPresenter extends PresenterBase<ViewBase> {
    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    Router router;
    @Inject
    AnalyticEvents analyticEvents;

    public RateAppPresenter() {
        App.getInjectionManager().getLessonsComponent().inject(this);
    }

    public void onRateClicked() {
        analyticEvents.sendRateEvent();
        // Only the rate path clears the flag; "later" leaves it set, so the request can be shown
        // again.
        sharedPrefs.setNeedToShowRateDialog(false);
        router.exit();
    }

    public void onLaterClicked() {
        router.exit();
    }
}
