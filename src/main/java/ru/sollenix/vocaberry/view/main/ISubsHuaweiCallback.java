/*
 * Receives the Huawei IAP ProductInfo of a chosen subscription.
 */
package ru.sollenix.vocaberry.view.main;

import com.huawei.hms.iap.entity.ProductInfo;

public interface ISubsHuaweiCallback {
    void onChooseSub(ProductInfo subs);
}
