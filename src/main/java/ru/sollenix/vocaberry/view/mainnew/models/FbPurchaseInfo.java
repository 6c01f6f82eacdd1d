/*
 * Plain model for one purchase option card: its look (card color, corner image), the in-app id,
 * type, free period and a promo lock flag, plus billing-library SkuDetails attached separately.
 * Instances can be built empty and filled through setters, or filled at once through the full
 * constructor.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

import com.android.billingclient.api.SkuDetails;

public class FbPurchaseInfo {

    private String cardColor;
    private String cornerImage;
    /**
     * Neither constructor sets this; it stays null until setSkuDetails is called.
     */
    private SkuDetails liveSkuDetails;
    private String type;
    private String freePeriod;
    private String inAppId;
    private boolean promoLocked;

    public FbPurchaseInfo() {
    }

    /**
     * Parameter order differs from field order: inAppId comes first, then cardColor and the promo
     * flag before cornerImage.
     */
    public FbPurchaseInfo(String inAppId, String cardColor, boolean promoLocked,
                          String cornerImage, String type, String freePeriod) {
        this.inAppId = inAppId;
        this.cardColor = cardColor;
        this.promoLocked = promoLocked;
        this.cornerImage = cornerImage;
        this.type = type;
        this.freePeriod = freePeriod;
    }

    public String getInAppId() {
        return inAppId;
    }


    public String getCardColor() {
        // The color is stored without the hash and prefixed here; e.g. a stored "FF8800" is
        // returned as "#FF8800", so setCardColor takes the bare hex value.
        return "#" + cardColor;
    }

    public String getCornerImage() {
        return cornerImage;
    }

    public boolean getPromoLocked() {
        return promoLocked;
    }

    public void setPromoLocked(boolean promoLocked) {
        this.promoLocked = promoLocked;
    }

    public String getFreePeriod() {
        return freePeriod;
    }

    public void setInAppId(String inAppId) {
        this.inAppId = inAppId;
    }

    public void setCardColor(String cardColor) {
        this.cardColor = cardColor;
    }

    public void setCornerImage(String cornerImage) {
        this.cornerImage = cornerImage;
    }

    public void setFreePeriod(String freePeriod) {
        this.freePeriod = freePeriod;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public SkuDetails getSkuDetails() {
        return liveSkuDetails;
    }

    public void setSkuDetails(SkuDetails liveSkuDetails) {
        this.liveSkuDetails = liveSkuDetails;
    }
}
