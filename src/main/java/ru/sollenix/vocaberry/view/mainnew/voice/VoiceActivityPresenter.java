/*
 * Drives navigation for VoiceActivity through a Cicerone Router taken from the lessons component:
 * the constructor injects it, the first view attach sets VoiceScreen as the root screen, back
 * exits the router, and destroy releases that component.
 */
package ru.sollenix.vocaberry.view.mainnew.voice;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;
import ru.sollenix.vocaberry.view.mainnew.screens.VoiceScreen;
import ru.terrakok.cicerone.Router;

public class VoiceActivityPresenter extends PresenterBase<ViewBase> {

    @Inject
    Router router;

    public VoiceActivityPresenter() {
        App.getInjectionManager().getLessonsComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        router.newRootScreen(new VoiceScreen());
    }

    public void onBackPressed() {
        router.exit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInjectionManager().releaseLessonsComponent();
    }

}
