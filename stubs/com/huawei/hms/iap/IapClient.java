// Stand-in for Huawei In-App Purchases (IapClient), which is not served here.
// There is no HMS IAP service: a purchase screen cannot be opened and nothing is ever bought.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

public class IapClient {
    private static final int SERVICE_UNAVAILABLE = -1;

    IapClient() {
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return new Task<>(null, new IapApiException(SERVICE_UNAVAILABLE, "HMS IAP service not available"));
    }

    /** No purchase screen ever ran, so every result is a cancelled order. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null);
    }
}
