/*
 * Holds two strings, titleRemoteConfig and skuId, which are set in the constructor and can be
 * replaced through setters. The store-specific subclasses extend it with product details.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

public class AppSubscription {
    private String titleRemoteConfig;
    private String skuId;

    public AppSubscription(String titleRemoteConfig, String skuId) {
        this.titleRemoteConfig = titleRemoteConfig;
        this.skuId = skuId;
    }

    public String getTitleRemoteConfig() {
        return titleRemoteConfig;
    }

    public void setTitleRemoteConfig(String titleRemoteConfig) {
        this.titleRemoteConfig = titleRemoteConfig;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
