// Stand-in for Huawei In-App Purchases (entity.OrderStatusCode), which is not served here.
package com.huawei.hms.iap.entity;

public final class OrderStatusCode {
    public static final int ORDER_STATE_SUCCESS = 0;
    public static final int ORDER_STATE_CANCEL = 1;
    public static final int ORDER_PRODUCT_OWNED = 2;

    private OrderStatusCode() {
    }
}
