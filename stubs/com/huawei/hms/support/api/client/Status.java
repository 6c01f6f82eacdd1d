// Stand-in for Huawei HMS (com.huawei.hms.support.api.client.Status), which is not served here.
// There is no HMS store app, so a status never carries a resolution screen to open.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.IntentSender;

public class Status {
    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution");
    }
}
