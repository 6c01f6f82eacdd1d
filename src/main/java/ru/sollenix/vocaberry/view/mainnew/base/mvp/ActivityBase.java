/*
 * Base activity for the Moxy MVP screens. It applies the saved locale to the base context, injects
 * its fields from the app component, and shows fragment_container as its content. The Cicerone
 * navigator is attached to the shared NavigatorHolder only between onResume and onPause, so
 * routing reaches this activity only while it is in the foreground. Each create and resume also
 * offers this activity to the shared ActivityReferenceHolder.
 */
package ru.sollenix.vocaberry.view.mainnew.base.mvp;

import android.content.Context;
import android.os.Bundle;

import javax.inject.Inject;

import moxy.MvpAppCompatActivity;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.billing.ActivityReferenceHolder;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppNavigator;
import ru.sollenix.vocaberry.view.settings.LocaleManager;
import ru.terrakok.cicerone.NavigatorHolder;

public abstract class ActivityBase extends MvpAppCompatActivity implements ViewBase {

    @Inject
    NavigatorHolder navigatorHolder;
    @Inject
    ActivityReferenceHolder activityReferenceHolder;

    /**
     * Built in a field initializer, so each activity instance has its own navigator tied to itself
     * and its fragment container.
     */
    private SupportAppNavigator navigator = new SupportAppNavigator(this, R.id.fragment_container);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.updateResources(newBase, LocaleManager.getCurrentLanguage(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setActivityReference, which uses the injected activityReferenceHolder,
        // and before onResume uses navigatorHolder.
        App.getInjectionManager().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        setActivityReference();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityReference();
        navigatorHolder.setNavigator(navigator);
    }

    @Override
    protected void onPause() {
        super.onPause();
        navigatorHolder.removeNavigator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores this activity only while the holder is empty. The first activity to register stays
     * held until cleanActivityReference is called, and later activities are ignored until then.
     */
    void setActivityReference() {
        if (activityReferenceHolder.getActivityReference() == null) {
            activityReferenceHolder.setActivityReference(this);
        }
    }
}
