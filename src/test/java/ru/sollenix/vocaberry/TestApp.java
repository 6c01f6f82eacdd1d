package ru.sollenix.vocaberry;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

/**
 * The application Robolectric starts in place of App (it picks "Test" + the manifest's application
 * class): it first does what the FirebaseInitProvider, FacebookInitProvider and WorkManagerInitializer
 * of the manifest do on a device.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        FacebookSdk.sdkInitialize(this);
        // WorkManager for this application, as work-testing's WorkManagerTestInitHelper sets it (a second
        // WorkManager.initialize in the same test JVM throws): work runs on the calling thread, in an
        // in-memory database.
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        super.onCreate();
    }
}
