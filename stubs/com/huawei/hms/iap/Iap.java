// Stand-in for Huawei In-App Purchases (com.huawei.hms.iap.Iap), which is not served here.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
