package ru.sollenix.vocaberry.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.sollenix.vocaberry.domain.notif.NotifPayLoad;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.UserNotificationRepository;
import ru.sollenix.vocaberry.utils.SharedPreferenceManager;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.mainnew.utils.RateManagerVocaberry;
import ru.sollenix.vocaberry.view.tutorial.StartTutorialActivity;

/**
 * The launcher. It makes the start-up calls, then passes the push payload on: to the first-run
 * tutorial while the vocal range is not set yet, else to the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CourseRepository.getInstance().setupRealm();
        UserNotificationRepository.getInstance().initDefaultUserNotification();
        RateManagerVocaberry.getInstance().init();

        NotifPayLoad payLoad = NotifPayLoad.createPayload(getIntent());
        if (SharedPreferenceManager.getInstance().getVocalRangeWasntSet()) {
            StartTutorialActivity.start(this, payLoad);
        } else {
            NewMainActivity.start(this, payLoad);
        }
        finish();
    }
}
