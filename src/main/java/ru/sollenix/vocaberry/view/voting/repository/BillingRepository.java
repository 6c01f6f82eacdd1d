/*
 * Process-wide store of billing SKU details keyed by vote count. It turns a chosen count into a
 * price for the UI and a SKU back into a count. setDetailsMap must run first, because it supplies
 * both the map and the IPurchases handler that toPay forwards to. Until then the map is empty and
 * toPay does nothing.
 */
package ru.sollenix.vocaberry.view.voting.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

import ru.sollenix.vocaberry.view.voting.interfaces.IPurchases;

public class BillingRepository {
    private static final BillingRepository instance = new BillingRepository();
    Map<Integer, SkuDetails> detailsMap = new HashMap<>();
    private IPurchases iPurchases;
    private MutableLiveData<String> livePrice = new MutableLiveData<>();
    private MutableLiveData<Boolean> liveShowingSale = new MutableLiveData<>();

    public BillingRepository() {
        liveShowingSale.setValue(false);
    }

    public static BillingRepository getInstance() {
        return instance;
    }

    public Map<Integer, SkuDetails> getDetailsMap() {
        return detailsMap;
    }

    public void setDetailsMap(IPurchases iPurchases, Map<Integer, SkuDetails> details) {
        this.iPurchases = iPurchases;
        this.detailsMap = details;
    }

    public int getMaxVotes(){
        // Counts entries rather than finding the largest key: with keys 5, 10 and 20 this returns
        // 3.
        return detailsMap.values().size();
    }

    public void getPrice(int maxVotes) {
        SkuDetails details = detailsMap.get(maxVotes);
        // Only the 10-vote package turns the sale flag on; any other count clears it.
        if(maxVotes == 10){
            liveShowingSale.setValue(true);
        }else {
            liveShowingSale.setValue(false);
        }
        livePrice.setValue(details.getPrice());
    }

    public int getVotes(String sku){
        // SKUs are compared with surrounding whitespace ignored, and an unknown SKU yields 0.
        int id = 0;

        for (Integer key : detailsMap.keySet()){
            if (detailsMap.get(key).getSku().trim().equals(sku.trim())) {
                id = key;
                break;
            }
        }
        return id;
    }

    public LiveData<String> livePrice() {
        return livePrice;
    }

    public LiveData<Boolean> liveShowingSale() {
        return liveShowingSale;
    }

    public void toPay(int id) {
        if (iPurchases!=null)iPurchases.pay(detailsMap.get(id));
    }
}
