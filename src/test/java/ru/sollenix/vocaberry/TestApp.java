package ru.sollenix.vocaberry;

import com.google.firebase.FirebaseApp;

/**
 * The application Robolectric starts in place of App (it picks "Test" + the manifest's application
 * class): it first does what firebase-common's FirebaseInitProvider does on a device.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        super.onCreate();
    }
}
