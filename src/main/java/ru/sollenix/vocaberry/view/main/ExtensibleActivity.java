package ru.sollenix.vocaberry.view.main;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ru.sollenix.vocaberry.view.settings.LocaleManager;

/**
 * Base class for those activities that need to support a persistent locale setting.
 */

public abstract class ExtensibleActivity extends AppCompatActivity {
    /**
     * Wraps the base context before the activity attaches it, so every resource lookup uses the
     * saved language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.updateResources(base, LocaleManager.getCurrentLanguage(base)));
    }
}
