/*
 * Extends AppSubscription with the Huawei in-app purchase ProductInfo for the product; productInfo
 * stays null until setProductInfo is called after construction.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

import com.huawei.hms.iap.entity.ProductInfo;

public class AppHuaweiSubscription extends AppSubscription {
    private ProductInfo productInfo;

    public AppHuaweiSubscription(String titleRemoteConfig, String skuId) {
        super(titleRemoteConfig, skuId);
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
