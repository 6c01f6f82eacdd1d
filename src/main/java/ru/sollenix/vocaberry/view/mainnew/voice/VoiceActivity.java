/*
 * Hosts the voice screen: start launches it by explicit intent, Moxy fills presenter from
 * providePresenter, and back presses are handed to that presenter.
 */
package ru.sollenix.vocaberry.view.mainnew.voice;

import android.content.Context;
import android.content.Intent;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase;

public class VoiceActivity extends ActivityBase {

    @InjectPresenter
    VoiceActivityPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, VoiceActivity.class);
        context.startActivity(intent);
    }

    @ProvidePresenter
    VoiceActivityPresenter providePresenter() {
        return new VoiceActivityPresenter();
    }

    /**
     * super is not called, so back navigation is left to the presenter's router.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }
}
