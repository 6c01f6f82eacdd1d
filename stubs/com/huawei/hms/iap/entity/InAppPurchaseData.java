// Stand-in for Huawei In-App Purchases (entity.InAppPurchaseData: the purchase's JSON), which is not served here.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String productId;

    public InAppPurchaseData(String json) throws JSONException {
        productId = new JSONObject(json).optString("productId", null);
    }

    public String getProductId() {
        return productId;
    }
}
