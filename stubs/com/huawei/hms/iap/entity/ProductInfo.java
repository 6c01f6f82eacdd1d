// Stand-in for Huawei In-App Purchases (entity.ProductInfo), which is not served here.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private String productId;
    private String price;

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }
}
