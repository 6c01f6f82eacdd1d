/*
 * Wraps the Google Play BillingClient, and in goToScreenPay the Huawei IAP client, behind RxJava
 * Observables for a BillingInteractor. setupConnection must be subscribed first. When the
 * connection finishes, it fills listPurchases from the SUBS and INAPP purchase queries, and
 * isPurchased and checkPurchase read that list. SKU queries either cache details in mSkuDetailsMap
 * or emit one SkuDetails, and startPurchase launches the purchase flow. Its outcome arrives in
 * onPurchasesUpdated, which appends to the same list and notifies the interactor.
 */
package ru.sollenix.vocaberry.modules;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.annimon.stream.Stream;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.sollenix.vocaberry.view.mainnew.billing.ActivityReferenceHolder;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.voting.utils.VotingHelper;

public class Billing implements PurchasesUpdatedListener {

    private String TAG = Billing.class.getSimpleName();

    /**
     * Holds the emitter of the most recent checkPurchase subscription. consumeAllOwnedPurchase
     * pushes the updated purchase state into it.
     */
    private ObservableEmitter<Boolean> checkPurchaseEmitier;
    private BillingInteractor interactor;

    private BillingClient mBillingClient;

    /**
     * Holds purchase tokens added through addOwnedPurchase, with duplicates skipped.
     */
    private List<String> listOwnedPurchase = new ArrayList<>();
    private List<ProductInfo> listProductInfo;


    private ActivityReferenceHolder activityReferenceHolder;

    /**
     * Keyed by SKU and filled by querySkuDetails and querySkuINAPP. A later query for the same SKU
     * overwrites the entry.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    /**
     * Stays null until queryPurchases creates it. isPurchased treats null as not purchased.
     */
    private List<Purchase> listPurchases;

    /**
     * Leaves mBillingClient and interactor null, so only members that use neither, such as
     * goToScreenPay or isPurchased, work on an instance built this way.
     */
    public Billing() {
    }

    public Billing(Context context,
                   BillingInteractor interactor) {
        this.interactor = interactor;
        // Registers this object as the listener, so purchase results from launchBillingFlow come
        // back to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context)
                .setListener(this).build();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Appends to listPurchases, which must already have been created by queryPurchases. An OK
        // code with a null list falls through to the error branch. A success also sets the shared
        // static flag VotingHelper.isHasPurchase.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            listPurchases.addAll(purchases);
            interactor.notifySuccessPurchase();
            VotingHelper.isHasPurchase = true;
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            // cancelled by the user: nothing to report
        } else {
            interactor.notifyBillingError(new BillingException(responseCode));
        }
    }

    /**
     * проверить что покупка доступна в маркете по ее ID
     */
    public Observable<Boolean> querySkuDetails(String sku) {

        // Each subscription runs its own query. The stream emits true for any OK response, even an
        // empty list, so true means the query succeeded rather than that the SKU exists. It never
        // calls onComplete.
        return Observable.create(emitter -> {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            List<String> skuList = new ArrayList<>();
            skuList.add(sku);
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

            mBillingClient.querySkuDetailsAsync(params.build(),
                    (responseCode, skuDetailsList) -> {
                        // Process the result.
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                            }

                            emitter.onNext(true);
                        } else {
                            emitter.onNext(false);
                        }
                    });
        });
    }
    public Observable<Boolean> querySkuINAPP(String sku) {
        // Logs when the method is called, not when the Observable is subscribed. Otherwise it
        // works like querySkuDetails but queries INAPP products.
        Log.e(Billing.class.getSimpleName(),"Запрашиваем информацию о пожизненной покупке: "+sku);
        return Observable.create(emitter -> {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            List<String> skuList = new ArrayList<>();
            skuList.add(sku);
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            mBillingClient.querySkuDetailsAsync(params.build(),
                    (responseCode, skuDetailsList) -> {
                        // Process the result.
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                            }
                            emitter.onNext(true);
                        } else {
                            emitter.onNext(false);
                        }
                    });
        });
    }

    public Observable<Boolean> setupConnection() {
        return Observable.create(emitter -> {
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {

                    // Fills listPurchases before emitting, so a subscriber that reacts to true can
                    // read isPurchased at once. True is emitted whatever billingResponseCode is.
                    queryPurchases();

                    emitter.onNext(true);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Uses the same emitter as setup, so a subscriber may receive true and later
                    // false when the service drops.
                    emitter.onNext(false);
                }
            });
        });
    }

    public Observable<Boolean> checkPurchase() {
        return Observable.create(checkPurchaseEmitier -> {
            // Each subscription replaces the stored emitter and at once emits the current state.
            this.checkPurchaseEmitier = checkPurchaseEmitier;
            this.checkPurchaseEmitier.onNext(isPurchased());
        });
    }

    public Boolean isPurchased() {
        return listPurchases != null && !listPurchases.isEmpty();
    }


    public Observable<SkuDetails> querySingleSkuDetails(String sku) {

        return Observable.create(emitter -> {
            mBillingClient.querySkuDetailsAsync(
                    buildSkuDetailsParams(sku, BillingClient.SkuType.INAPP), (responseCode, skuDetailsList) -> {
                        // Tries INAPP first and falls back to a SUBS query when the response is
                        // not OK or the list is empty. The stream errors only when both queries
                        // fail. When the first element is null it completes without a value.
                        if (responseCode == BillingClient.BillingResponse.OK
                                && !skuDetailsList.isEmpty()) {
                            SkuDetails skuDetails = skuDetailsList.get(0);
                            if (skuDetails != null) {
                                emitter.onNext(skuDetails);
                            }
                            emitter.onComplete();
                        } else {
                            mBillingClient.querySkuDetailsAsync(
                                    buildSkuDetailsParams(sku, BillingClient.SkuType.SUBS), (respCode, list) -> {
                                        if (respCode == BillingClient.BillingResponse.OK
                                                && list != null
                                                && !list.isEmpty()) {
                                            SkuDetails details = list.get(0);
                                            if (details != null) {
                                                emitter.onNext(details);
                                            }
                                            emitter.onComplete();
                                        } else {
                                            emitter.onError(new Exception("Cant find product with provided sku: " + sku));
                                        }
                                    }
                            );
                        }
                    }
            );

        });


    }

    private SkuDetailsParams buildSkuDetailsParams(String sku, String type) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        return params.setSkusList(skuList).setType(type).build();
    }

    public void startPurchase(Activity activity, SkuDetails skuDetails) {
        // Запускаем покупку
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        mBillingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Builds a fresh list on every call, so running setup again replaces the purchases instead of
     * duplicating them. The SUBS results come before the INAPP results.
     */
    final void queryPurchases() {
        listPurchases = new ArrayList<>();
        // Проверяем что подписка читается

        Purchase.PurchasesResult res = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (res != null && res.getPurchasesList() != null) {
            listPurchases.addAll(res.getPurchasesList());
        }
        Purchase.PurchasesResult res2 = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (res2 != null && res2.getPurchasesList() != null) {
            listPurchases.addAll(res2.getPurchasesList());
        }
        removeUnnecessaryPurchases();
    }

    private void removeUnnecessaryPurchases() {
        List<Purchase> temporaryPurchasesList = Stream.ofNullable(listPurchases)
                .filter(p -> false).toList();

        if (temporaryPurchasesList != null && !temporaryPurchasesList.isEmpty()) {
            for (Purchase element : temporaryPurchasesList) {
                listPurchases.remove(element);
            }
        }
    }

    public List<ProductInfo> getListProductInfo() {
        return listProductInfo;
    }


    private PurchaseIntentReq createPurchaseIntentReq(
            int priceType, String productId) {

        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        req.setDeveloperPayload("test");
        return req;
    }

    /**
     * Works through the Huawei IAP client only and never touches mBillingClient. The payment
     * page's result returns to the activity under REQ_CODE_BUY, and every failure along the way is
     * only logged.
     */
    public void goToScreenPay(Activity activity, String productId, int priceType, int REQ_CODE_BUY) {
        Iap.getIapClient(activity).createPurchaseIntent(createPurchaseIntentReq(priceType, productId))
                .addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
                    @Override
                    public void onSuccess(PurchaseIntentResult result) {
                        Log.i(TAG, "createPurchaseIntent, onSuccess");
                        if (result == null) {
                            Log.e(TAG, "result is null");
                            return;
                        }
                        Status status = result.getStatus();
                        if (status == null) {
                            Log.e(TAG, "status is null");
                            return;
                        }

                        // you should pull up the page to complete the payment process
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(activity, REQ_CODE_BUY);
                            } catch (IntentSender.SendIntentException exp) {
                                Log.e(TAG, exp.getMessage());
                            }
                        } else {
                            Log.e(TAG, "intent is null");
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failures of any other exception type are dropped without logging.
                        if (e instanceof IapApiException) {
                            IapApiException apiException = (IapApiException) e;
                            int returnCode = apiException.getStatusCode();
                            Log.e(TAG, "createPurchaseIntent, returnCode: " + returnCode);
                        }
                    }
                });
    }

    /**
     * Requires checkPurchase to have been subscribed and listPurchases to exist. Items leave the
     * list only inside the consume callbacks, so the value pushed here may still count purchases
     * whose consume has not answered.
     */
    public void consumeAllOwnedPurchase(){
        for(Purchase purchase: listPurchases){
            consumeOwnedPurchase(purchase);
        }
        checkPurchaseEmitier.onNext(isPurchased());
    }

    private void consumeOwnedPurchase(Purchase purchase) {
        mBillingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int rc, String outToken) {
                // Only a successful consume removes the purchase. A failed one stays in
                // listPurchases, and isPurchased keeps counting it.
                if (rc == BillingClient.BillingResponse.OK) {
                    Billing.this.deletePurchase(purchase);
                }
            }
        });
    }
    private void deletePurchase(Purchase purchase){
        listPurchases.remove(purchase);
    }

    public void addOwnedPurchase(String purchaseToken) {
        // Uses a linear contains check, so adding the same token twice has no effect.
        if (!listOwnedPurchase.contains(purchaseToken)) listOwnedPurchase.add(purchaseToken);
    }
    public void getOwnedPurchases(){

    }
}
