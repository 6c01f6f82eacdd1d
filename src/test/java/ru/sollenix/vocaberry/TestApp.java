package ru.sollenix.vocaberry;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

/**
 * The application Robolectric starts in place of App (it picks "Test" + the manifest's application
 * class): it first does what the FirebaseInitProvider and FacebookInitProvider of the manifest do on
 * a device.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
