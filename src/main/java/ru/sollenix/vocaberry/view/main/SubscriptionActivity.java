/*
 * Shows the purchase options and starts a purchase through one of two stores, chosen in onCreate
 * by whether the device is a Huawei device. On the Huawei path, a single lifetime product is
 * matched to the product data the Billing module already holds, and the pay screen's answer comes
 * back through onActivityResult. On the other path, a BillingClient connects, queries subscription
 * SKUs and then in-app SKUs one after the other, and only then fills the list. Tapping an item
 * launches the billing flow, and a successful purchase closes the screen. A promo dialog offers a
 * promocoded subscription or links to social pages.
 */
package ru.sollenix.vocaberry.view.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.crash.FirebaseCrash;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.CurrentLocale;
import ru.sollenix.vocaberry.modules.Billing;
import ru.sollenix.vocaberry.repository.VocaberryLinks;
import ru.sollenix.vocaberry.repository.VocaberrySubscriptions;
import ru.sollenix.vocaberry.view.game.dialog.PromoDialog;
import ru.sollenix.vocaberry.view.game.dialog.PromoDialogListener;
import ru.sollenix.vocaberry.view.mainnew.adapters.SubscriptionsAdapter;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractorListener;
import ru.sollenix.vocaberry.view.mainnew.models.AppGoogleSubscriptions;
import ru.sollenix.vocaberry.view.mainnew.models.AppHuaweiSubscription;

public class SubscriptionActivity extends AppCompatActivity implements BillingInteractorListener {

  @BindView(R.id.btn_back)
  ImageButton btnBack;
  @BindView(R.id.variants_subscriptions_list)
  RecyclerView variantsSubscriptionsList;

  private BillingClient mBillingClient;
  /**
   * Subscription SKU ids and in-app SKU ids, split apart by querySkuDetails from
   * listSubsForGoogle.
   */
  private List<String> subs = new ArrayList<>();
  private List<String> inAppId = new ArrayList<>();
  private List<AppGoogleSubscriptions> listSubsForGoogle;
  private List<AppHuaweiSubscription> listSubsForHuawei;
  private PromoDialog promoDialog;
  /**
   * Request code passed to the Huawei pay screen; onActivityResult only handles results that carry
   * this same code.
   */
  private int REQ_CODE_BUY = 1003;
  /**
   * Holds this activity so that anonymous listeners, where this means the listener, can start
   * activities and pay screens.
   */
  private Activity activity;
  private Billing billing;

  @Inject
  BillingInteractor billingInteractor;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    App.getInjectionManager().getAppComponent().inject(this);
    activity = this;
    // Billing is fetched before the layout is set, because both store paths below read it.
    initBilling();
    setContentView(R.layout.activity_subscription);
    // Must run before initGUI, which uses variantsSubscriptionsList, a field that is null until
    // bound.
    ButterKnife.bind(this);
    initGUI();
    if(App.getInstance().isHuaweiDevice()){
      initHuaweiPart();
    } else {
      initGooglePart();
    }
  }

  private void initHuaweiPart() {
    initSubsForHuawei();
    List<ProductInfo> productInfos = new ArrayList<>();
    // Billing's product infos are copied into a local list, and each one is attached to every
    // entry whose trimmed SKU id equals its product id. Entries with no match keep no ProductInfo.
    productInfos.addAll(billing.getListProductInfo());
    for (ProductInfo pi: productInfos) {
          for (AppHuaweiSubscription item : listSubsForHuawei) {
        if (item.getSkuId().trim().equals(pi.getProductId())) {
          item.setProductInfo(pi);
        }
      }
    }

    variantsSubscriptionsList.setAdapter(new SubscriptionsAdapter(listSubsForHuawei, new ISubsHuaweiCallback() {
      @Override
      public void onChooseSub(ProductInfo productInfo) {
        String sku = productInfo.getProductId();
        // Opens the Huawei pay screen tagged with REQ_CODE_BUY; the result is handled in
        // onActivityResult.
        billing.goToScreenPay(activity, sku, 1, REQ_CODE_BUY);
      }
    }));
  }

  private void initBilling() {
    billing = App.getInstance().getBillingForDevice();
  }

  private void initGooglePart(){
    // The list is built before the connection starts, because the connection callback's
    // querySkuDetails walks listSubsForGoogle.
    initSubsForGoogle();
    initBillingClient();
    initPromoDialog();
    // Registers this activity as the interactor's listener.
    billingInteractor.subscribe(this);
  }

  private void initPromoDialog() {
    promoDialog = new PromoDialog(this, new PromoDialogListener() {
      @Override
      public void onMonthFreeClicked() {
        if (!App.getInstance().isHuaweiDevice()) {
          // Looks up the promocoded subscription's SKU details and starts the purchase with them.
          // A failure is logged and reported instead of starting a flow.
          billing
            .querySingleSkuDetails(VocaberrySubscriptions.getInstance().getPromocodedSubId())
            .subscribe(skuDetails -> launchBilling(skuDetails), throwable -> {
              Log.e("VB_ERROR", throwable.getMessage(), throwable);
              FirebaseCrash.report(throwable);
            });
        }
      }

      @Override
      public void onRepostClicked() {
        if (!App.getInstance().isHuaweiDevice()) {
          // Same flow as onMonthFreeClicked: it buys the promocoded subscription.
          billing
            .querySingleSkuDetails(VocaberrySubscriptions.getInstance().getPromocodedSubId())
            .subscribe(skuDetails -> launchBilling(skuDetails), throwable -> {
              Log.e("VB_ERROR", throwable.getMessage(), throwable);
              FirebaseCrash.report(throwable);
            });
        }

      }

      @Override
      public void onInstagramClicked() {
        String locale = new CurrentLocale(activity).code();
        openPageInSocialNetworks(
          "com.instagram.android",
          VocaberryLinks.getInstance().getShareInstagram(locale),
          null
        );
      }

      @Override
      public void onVkClicked() {
        openPageInSocialNetworks(
          "com.vkontakte.android",
          VocaberryLinks.getInstance().getShareVkontakte(),
          null
        );
      }
    });
  }

  private void openPageInSocialNetworks(String packageName, String urlWeb, String urlIntent) {

    // getPackageInfo throws when the app is not installed. Any exception, including one from
    // startActivity, falls back to opening urlWeb. When urlIntent is null, urlWeb is used in both
    // branches.
    try {
      activity.getPackageManager().getPackageInfo(packageName, 0);

      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlIntent == null ? urlWeb : urlIntent));
      activity.startActivity(intent);
    } catch (Exception e) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlWeb)));
    }

  }


  private void initSubsForGoogle() {
    listSubsForGoogle = new ArrayList<>();
    // The first argument is the key that querySkuDetails checks: only "lifetime_innapp_id" is
    // treated as an in-app product, and the other three are subscriptions.
    listSubsForGoogle.add(new AppGoogleSubscriptions("lifetime_innapp_id", VocaberrySubscriptions.getInstance().getLifetimeInnappId()));
    listSubsForGoogle.add(new AppGoogleSubscriptions("year_sub_id", VocaberrySubscriptions.getInstance().getYearSubId()));
    listSubsForGoogle.add(new AppGoogleSubscriptions("month_sub_id", VocaberrySubscriptions.getInstance().getMonthSubId()));
    listSubsForGoogle.add(new AppGoogleSubscriptions("promocoded_sub_id", VocaberrySubscriptions.getInstance().getPromocodedSubId()));
  }


  private void initSubsForHuawei() {
    listSubsForHuawei = new ArrayList<>();
    listSubsForHuawei.add(new AppHuaweiSubscription("lifetime_innapp_id", "vocaberry_lifetime_01"));
  }

  private void initGUI() {
    variantsSubscriptionsList.setLayoutManager(new LinearLayoutManager(this));
    variantsSubscriptionsList.setNestedScrollingEnabled(false);
  }

  private void initBillingClient() {

    mBillingClient = BillingClient
      .newBuilder(this)
      .setListener(new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
          // A purchase closes the screen only when the response is OK and the purchases list is
          // present. Cancels and errors leave the screen open.
          if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            if (!App.getInstance().isHuaweiDevice()) {
              billing.onPurchasesUpdated(responseCode, purchases);
            }
            onBackPressed();
          }
        }
      })
      .build();
    mBillingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(int billingResponseCode) {
        if (billingResponseCode == BillingClient.BillingResponse.OK) {
          // SKU queries start only after a successful setup; otherwise the list stays without an
          // adapter.
          querySkuDetails();
        }
      }

      @Override
      public void onBillingServiceDisconnected() {

      }
    });
  }


  private void getAppInSub() {
    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
    params.setSkusList(inAppId).setType(BillingClient.SkuType.INAPP);

    // Second step of the chain started by querySkuDetails. It attaches in-app details to the
    // matching entries and then sets the adapter even if the query failed, so the list still
    // appears, and entries without details simply lack them.
    mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
      @Override
      public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        if (responseCode == BillingClient.BillingResponse.OK) {
          for (SkuDetails details : skuDetailsList) {
            for (AppGoogleSubscriptions item : listSubsForGoogle) {
              if (item.getSkuId().trim().equals(details.getSku().trim())) {
                item.setDetails(details);
              }
            }
          }
        }
        variantsSubscriptionsList.setAdapter(new SubscriptionsAdapter(listSubsForGoogle, new ISubsGoogleCallback() {
          @Override
          public void onChooseSub(SkuDetails skuDetails) {
            launchBilling(skuDetails);
          }


          @Override
          public void openPromocode() {
            // The dialog is created in initGooglePart, after the list and the client, so it is
            // checked here before being shown.
            if (null != promoDialog)
              promoDialog.show();
          }
        }));
      }
    });
  }


  private void querySkuDetails() {
    SkuDetailsParams.Builder paramsSub = SkuDetailsParams.newBuilder();
    // Splits the SKU ids by their key. With the four entries from initSubsForGoogle this gives 3
    // subscription ids and 1 in-app id.
    for (AppGoogleSubscriptions subscription : listSubsForGoogle) {
      if (subscription.getTitleRemoteConfig().trim().equals("lifetime_innapp_id")) {
        inAppId.add(subscription.getSkuId());
      } else {
        subs.add(subscription.getSkuId());
      }
    }
    paramsSub.setSkusList(subs).setType(BillingClient.SkuType.SUBS);
    mBillingClient.querySkuDetailsAsync(paramsSub.build(), new SkuDetailsResponseListener() {
      @Override
      public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        if (responseCode == BillingClient.BillingResponse.OK) {
          for (SkuDetails details : skuDetailsList) {
            for (AppGoogleSubscriptions item : listSubsForGoogle) {
              if (item.getSkuId().trim().equals(details.getSku().trim())) {
                item.setDetails(details);
              }
            }
          }
        }
        // Called whatever the response code, so the in-app query and the adapter always follow the
        // subscription query, and the adapter is set once, after both queries.
        getAppInSub();
      }
    });
  }

  @OnClick(R.id.btn_back)
  public void onClick() {
    onBackPressed();
  }


  public void launchBilling(SkuDetails skuDetails) {
    BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
    // Uses mBillingClient, which is only built on the non-Huawei path in initGooglePart.
    mBillingClient.launchBillingFlow(this, params);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQ_CODE_BUY) {
      // A missing result intent is reported as an error before any parsing.
      if (data == null) {
        Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
        return;
      }
      IapClient mClient = Iap.getIapClient(this);
      PurchaseResultInfo purchaseResultInfo = mClient.parsePurchaseResultInfoFromIntent(data);
      switch (purchaseResultInfo.getReturnCode()) {
        case OrderStatusCode.ORDER_STATE_CANCEL:
          Toast.makeText(this, "user cancel", Toast.LENGTH_SHORT).show();
          break;
        case OrderStatusCode.ORDER_PRODUCT_OWNED:
          Toast.makeText(this, "you have owned the product", Toast.LENGTH_SHORT).show();
          break;
        case OrderStatusCode.ORDER_STATE_SUCCESS:
          try {
            // The product id is read from the purchase JSON and recorded as owned with Billing. If
            // the JSON fails to parse, only a log line is written, and the screen still closes
            // below.
            String productId = (new InAppPurchaseData(purchaseResultInfo.getInAppPurchaseData())).getProductId();
            billing.addOwnedPurchase(productId);
          } catch (JSONException e) {
            Log.e(SubscriptionActivity.class.getSimpleName(), "createConsumeOwnedPurchaseReq JSONExeption");
          }
          onBackPressed();
          break;
        default:
          Toast.makeText(this, "Pay failed", Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onSuccessPurchase() {

  }

  @Override
  public void onBillingError(BillingException e) {

  }
}
