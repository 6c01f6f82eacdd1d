package ru.sollenix.vocaberry.view.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import javax.inject.Inject;

import butterknife.ButterKnife;
import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.main.ExtensibleActivity;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

/**
 * Thanks the user before an ad is shown. "Don't show again" is saved when the user goes on to
 * the ad; the caller learns of it through RESULT_OK.
 */
public class ThanksToAdActivity extends ExtensibleActivity {
    FrameLayout fragmentContainer;
    AppCompatTextView btnWatchAds;
    AppCompatCheckBox checkBoxDontShowAgain;

    @Inject
    SharedPrefs sharedPrefs;

    public static Intent intent(Context context) {
        return new Intent(context, ThanksToAdActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks_to_ad);
        ButterKnife.bind(this);
        App.getInjectionManager().getLessonsComponent().inject(this);
    }

    void onBtnWatchAdsClicked() {
        sharedPrefs.setNeedToShowThanksToAd(!checkBoxDontShowAgain.isChecked());
        setResult(RESULT_OK);
        finish();
    }
}
