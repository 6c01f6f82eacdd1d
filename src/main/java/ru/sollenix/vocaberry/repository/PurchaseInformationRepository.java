/*
 * Keeps the purchase card configuration as a JSON array string in shared preferences and parses it
 * into FbPurchaseInfo objects held in memory. initListFbListPurchases first stores a non-empty
 * incoming string, then reads back whatever is stored and rebuilds the list from it. A null or
 * empty argument therefore reuses the last saved configuration, or the built-in default if nothing
 * was ever saved. Price descriptions live in a separate list that only grows through
 * setListPricesDesc. Both getters return the live lists, so callers see later changes.
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.solovyev.android.checkout.Purchase;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.view.mainnew.models.FbPurchaseInfo;

@SuppressWarnings("ALL")
public class PurchaseInformationRepository {
    private List<FbPurchaseInfo> listFbPurchases = new ArrayList<>();
    private List<String> listPricesDesc = new ArrayList<>();

    public PurchaseInformationRepository() {
    }

    /**
     * Reads key "vocaberry_prices_v2" from the "SHARED_SETTINGS" file. The literal default is used
     * only when that key is absent, and it has four entries (month, month with a free week, year,
     * lifetime) with the same six keys the parser reads.
     */
    private static String getVocaberryPrices() {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS",
                Context.MODE_PRIVATE);

        return sharedPreferences.getString("vocaberry_prices_v2",
                "[\n" +
                "  {\n" +
                "    \"inapp_id\": \"vocaberry_month_subscription_02\",\n" +
                "    \"card_color\": \"5E5E5E\",\n" +
                "    \"promo_locked\": true,\n" +
                "    \"corner_image\": \"MESSAGE\",\n" +
                "    \"type\": \"MONTH\",\n" +
                "    \"free_period\": \"MONTH\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"inapp_id\": \"vocaberry_month_subscription_free_week_01\",\n" +
                "    \"card_color\": \"5E5E5E\",\n" +
                "    \"promo_locked\": false,\n" +
                "    \"corner_image\": \"CLOUD\",\n" +
                "    \"type\": \"MONTH\",\n" +
                "    \"free_period\": \"WEEK\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"inapp_id\": \"vocaberry_year_subscription_02\",\n" +
                "    \"card_color\": \"FF7BBA\",\n" +
                "    \"promo_locked\": false,\n" +
                "    \"corner_image\": \"ROCKET\",\n" +
                "    \"type\": \"YEAR\",\n" +
                "    \"free_period\": \"NONE\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"inapp_id\": \"vocaberry_lifetime_pro_features_01\",\n" +
                "    \"card_color\": \"A158D2\",\n" +
                "    \"promo_locked\": false,\n" +
                "    \"corner_image\": \"CROWN\",\n" +
                "    \"type\": \"LIFETIME\",\n" +
                "    \"free_period\": \"NONE\"\n" +
                "  }\n" +
                "]");

    }

    private void saveVocaberryPrices(String vocaberryPrices) {
        // Null or empty input is skipped so the stored configuration is kept. apply updates the
        // in-memory preferences at once, so the read that follows in initListFbListPurchases
        // already sees the new value.
        if (vocaberryPrices != null && !vocaberryPrices.isEmpty()) {
            SharedPreferences shp = LibApp.context().getSharedPreferences("SHARED_SETTINGS",
                    Context.MODE_PRIVATE);
            shp.edit().putString("vocaberry_prices_v2", vocaberryPrices).apply();
        }
    }

    public List<FbPurchaseInfo> getListFbPurchases() {
        return listFbPurchases;
    }

    public List<String> getListPricesDesc() {
        return listPricesDesc;
    }

    public void initListFbListPurchases(String s) {
        try {
            saveVocaberryPrices(s);
            String test = getVocaberryPrices();
            JSONArray jsonArray = new JSONArray(test);
            // Clearing happens only after the whole text parses as an array, so unparseable text
            // leaves the previous list untouched. If an entry lacks one of the six keys, the list
            // keeps only the entries read before it.
            listFbPurchases.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                FbPurchaseInfo fbPurchaseInfo = new FbPurchaseInfo();
                fbPurchaseInfo.setInAppId(jsonArray.getJSONObject(i).getString("inapp_id"));
                fbPurchaseInfo.setCardColor(jsonArray.getJSONObject(i).getString("card_color"));
                fbPurchaseInfo.setPromoLocked(jsonArray.getJSONObject(i).getBoolean("promo_locked"));
                fbPurchaseInfo.setCornerImage(jsonArray.getJSONObject(i).getString("corner_image"));
                fbPurchaseInfo.setType(jsonArray.getJSONObject(i).getString("type"));
                fbPurchaseInfo.setFreePeriod(jsonArray.getJSONObject(i).getString("free_period"));
                listFbPurchases.add(fbPurchaseInfo);
            }
        } catch (JSONException e) {
            // Parse errors are only logged, and the method returns normally.
            Log.e(Purchase.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Appends without clearing, so calling this twice with the same list doubles its entries; null
     * is ignored.
     */
    public void setListPricesDesc(List<String> list) {
        if (list != null) {
            this.listPricesDesc.addAll(list);
        }
    }

}
