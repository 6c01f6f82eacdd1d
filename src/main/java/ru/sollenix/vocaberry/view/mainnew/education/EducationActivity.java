/*
 * Entry point of the screen. start launches it from any Context, Moxy fills presenter through
 * providePresenter, and the back key is handed to the presenter.
 */
package ru.sollenix.vocaberry.view.mainnew.education;

import android.content.Context;
import android.content.Intent;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase;

/**
 * Hosts the "how it works" lesson: EducationPresenter opens it in fragment_container.
 */
public class EducationActivity extends ActivityBase {

    @InjectPresenter
    EducationPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, EducationActivity.class);
        context.startActivity(intent);
    }

    @ProvidePresenter
    EducationPresenter providePresenter() {
        return new EducationPresenter();
    }

    /**
     * super.onBackPressed is not called, so the activity closes only if the presenter's back
     * handling does it.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }
}
