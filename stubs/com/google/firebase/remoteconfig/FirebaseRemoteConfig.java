// Stand-in for Firebase Remote Config (FirebaseRemoteConfig), which is not served here.
// There is no config server to fetch from, so fetchAndActivate completes as failed and nothing is
// activated; the getters give the library's defaults for a key with no value ("" and 0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new java.io.IOException("Remote Config: no config server to fetch from"));
    }

    public String getString(String key) {
        return "";
    }

    public long getLong(String key) {
        return 0L;
    }
}
