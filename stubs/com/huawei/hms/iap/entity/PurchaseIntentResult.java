// Stand-in for Huawei In-App Purchases (entity.PurchaseIntentResult), which is not served here.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    private Status status;

    public Status getStatus() {
        return status;
    }
}
