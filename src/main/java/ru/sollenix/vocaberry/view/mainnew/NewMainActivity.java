/*
 * Main activity that hosts a BottomSheetContainer and sells vote packs through Play Billing, using
 * Firebase auth and dynamic links. Auth and billing are skipped on Huawei devices. Once billing
 * connects, SKU details are stored in BillingRepository, and every non-null live user triggers a
 * replay of owned purchases. New purchases arrive through the client's listener. Both paths go
 * through payment, which credits votes via UserRepository and consumes the purchase only after
 * that succeeds. onStart runs any notification action carried by the intent and sets either the
 * signed-in user or a one-vote placeholder user.
 */
package ru.sollenix.vocaberry.view.mainnew;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.ActivityNewMainBinding;
import ru.sollenix.vocaberry.domain.notif.NotifPayLoad;
import ru.sollenix.vocaberry.karaoke.refactored.utils.navigation.BackButtonListener;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase;
import ru.sollenix.vocaberry.view.mainnew.fragments.container.BottomSheetContainer;
import ru.sollenix.vocaberry.view.mainnew.notif.AppNotifPayLoad;
import ru.sollenix.vocaberry.view.voting.VotingFragment;
import ru.sollenix.vocaberry.view.voting.interfaces.IPurchases;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.repository.BillingRepository;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class NewMainActivity extends ActivityBase implements IPurchases {

    private static final String TAG = "NewMainActivity";

    private ActivityNewMainBinding binding;

    private BottomSheetContainer container;

    /**
     * Built only off Huawei devices. pay checks the same condition before launchBilling uses this
     * client.
     */
    BillingClient mBillingClient;
    /**
     * Stays null on Huawei devices; onStart checks for null before reading the current user.
     */
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!App.getInstance().isHuaweiDevice()) {
            mAuth = FirebaseAuth.getInstance();
        }
        App.getInstance().changeLocale(getResources().getConfiguration());
        App.getInjectionManager().getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_main, null);
        container = new BottomSheetContainer();
        // The container is kept in a field so the deep link callback can forward values to it.
        setupFragment(container);

        if (!App.getInstance().isHuaweiDevice()) initBillingClient();

        initDeepLink();
    }

    private void initDeepLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    // Stays null when the intent carries no pending dynamic link, and nothing is
                    // opened then.
                    String deepLink = null;
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink().toString();
                    }

                    Log.d(TAG, "onCreate: " + deepLink);

                    if (deepLink != null) {
                        // Only the text between the first and second '=' is used. For example, a
                        // link ending in "?song=42" splits into two parts, and "42" is passed to
                        // the container.
                        String[] data = deepLink.split("=");
                        String value = data[1];

                        container.openAdditionalDeepLink(value);
                    }

                })
                .addOnFailureListener(this, e -> Log.w(TAG, "getDynamicLink:onFailure", e));
    }

    private void initBillingClient() {

        // SKU ids come from the purchases array, and only purchases whose SKU is in this list are
        // credited.
        List<String> skuList = Arrays.asList(getResources().getStringArray(R.array.purchases));
        mBillingClient = BillingClient.newBuilder(this).setListener((responseCode, purchases) -> {
            if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {

                for (Purchase purchase : purchases) {
                    String purchaseToken = purchase.getPurchaseToken();
                    // The order id is what payment receives as its purchase info argument.
                    String checkJson = purchase.getOrderId();
                    // BillingRepository maps each SKU to the number of votes it grants.
                    int votes = BillingRepository.getInstance().getVotes(purchase.getSku());

                    if (skuList.contains(purchase.getSku())) payment(purchaseToken, votes, checkJson);
                }
            }
        }).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                // SKU details are queried only after a successful setup. A later disconnect is not
                // followed by a reconnect.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                //no action
            }
        });
    }

    /**
     * Credits votes only when a user exists, and consumes the purchase only after addVotes reports
     * success. A purchase whose credit fails or has no user stays unconsumed, so it appears again
     * in queryPurchases the next time the live user emits.
     */
    private void payment(String purchaseToken, int votes, String purchaseInfoJson) {
        User user = UserRepository.getInstance().getUser();
        if (user != null) {
            String uuid = user.getUuid();
            UserRepository.getInstance().addVotes(getApplicationContext(), uuid, purchaseInfoJson, votes, new IPurchases() {
                @Override
                public void pay(SkuDetails skuDetails) {
                    //no action
                }

                @Override
                public void onSuccessPay() {
                    mBillingClient.consumeAsync(purchaseToken, new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(int responseCode, String outToken) {
                            if (responseCode == BillingClient.BillingResponse.OK) {
                                // The toast confirms that consumption succeeded, not just that the
                                // votes were credited.
                                Toast.makeText(NewMainActivity.this, getString(R.string.votes_added), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onFailurePay(String error) {
                    Log.e(NewMainActivity.class.getSimpleName(), error);
                }
            });
        }
    }

    private void querySkuDetails() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        List<String> skuList = Arrays.asList(getResources().getStringArray(R.array.purchases));
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(), (responseCode, skuDetailsList) -> {
            if (responseCode == BillingClient.BillingResponse.OK) {
                Map<Integer, SkuDetails> detailsMap = new HashMap<>();
                for (SkuDetails skuDetail : skuDetailsList) {
                    // Keys are 1-based positions in the resource array. With the array [a, b, c],
                    // the details for "b" are stored under 2, and a SKU missing from the array
                    // would get key 0.
                    detailsMap.put(skuList.indexOf(skuDetail.getSku()) + 1, skuDetail);
                }

                BillingRepository.getInstance().setDetailsMap(this, detailsMap);
                }
        });

        LiveData<User> liveUser = UserRepository.getInstance().liveUser();
        // The observer is tied to this activity's lifecycle. It is added each time querySkuDetails
        // runs, which happens on every successful billing setup.
        liveUser.observe(this, user -> {
            if (user != null) {
                // Reads purchases the billing client already holds instead of waiting on a network
                // round trip.
                List<Purchase> purchasesList = queryPurchases();
                for (Purchase purchase : purchasesList) {
                    if (skuList.contains(purchase.getSku())){
                        int votes = BillingRepository.getInstance().getVotes(purchase.getSku());
                        payment(purchase.getPurchaseToken(), votes, purchase.getOrderId());
                    }
                }
            }
        });
    }

    private List<Purchase> queryPurchases() {
        return mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }

    /**
     * The action id is stored under "action_id", and the value is stored under the action id
     * itself. For example, action "open" with value "5" gives the extras action_id=open and
     * open=5.
     */
    public static void start(Context context, NotifPayLoad payLoad) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.putExtra("action_id", payLoad.getActionId());
        intent.putExtra(payLoad.getActionId(), payLoad.getValue());
        context.startActivity(intent);
    }

    private void setupFragment(Fragment fragment) {
        // replace leaves the container as the only fragment in fragment_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The payload is handled on every onStart. Removing "action_id" afterwards means a later
        // onStart with the same intent builds its payload without it.
        AppNotifPayLoad.createPayload(getIntent()).action(this, App.getInstance().getBillingForDevice());
        getIntent().removeExtra("action_id");

        if (mAuth != null) {
            FirebaseUser currentUser = mAuth.getCurrentUser();

            if (currentUser != null) {
                UserRepository.getInstance().setAuthUser(getApplicationContext(), currentUser);
            } else {
                SharedPreferences prefs = getSharedPreferences("SHARED_SETTINGS", MODE_PRIVATE);
                // FIRST_AUTH defaults to false. Unless some code has set it, a signed-out user
                // gets a placeholder user holding one vote.
                boolean isFirstAuth = prefs.getBoolean("FIRST_AUTH", false);
                if (!isFirstAuth) {
                    User fakeUser = new User();
                    fakeUser.setVotes(1);
                    UserRepository.getInstance().setFakeUser(fakeUser);
                }
            }
        }
    }

    /**
     * The result of the flow arrives in the purchases listener built in initBillingClient, not
     * here.
     */
    public void launchBilling(SkuDetails skuDetails) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        mBillingClient.launchBillingFlow(this, flowParams);
    }

    @Override
    public void pay(SkuDetails skuDetails) {
        // On Huawei devices mBillingClient was never built, so the request is dropped.
        if (!App.getInstance().isHuaweiDevice()){
            launchBilling(skuDetails);
        }
    }

    @Override
    public void onSuccessPay() {
        //no action
    }

    @Override
    public void onFailurePay(String error) {
        //no action
    }

    @Override
    public void onBackPressed() {
        // Picks the first visible top-level fragment, then the first child of it whose menu is
        // visible. Back is then dispatched in this order: a BackButtonListener pops its own child
        // stack; a VotingFragment with more than one child handles back itself; otherwise the
        // outer fragment's child stack is popped and default handling runs.
        Fragment fragment = null;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        Iterator<Fragment> it = fragmentList.iterator();
        while (it.hasNext()) {
            Fragment item = it.next();
            if (item.isVisible()) {
                fragment = item;
                break;
            }
        }

        // Expects some top-level fragment to be visible, since fragment is dereferenced here.
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // The list from the first lookup is reused to hold the child fragments of the visible one.
        fragmentList.clear();
        fragmentList.addAll(fragmentManager.getFragments());

        it = fragmentList.iterator();
        while (it.hasNext()) {
            Fragment item = it.next();
            // When no child has its menu visible, fragment remains the outer visible fragment.
            if (item.isMenuVisible()) {
                fragment = item;
                break;
            }
        }

        if (fragment instanceof BackButtonListener) {
            fragment.getChildFragmentManager().popBackStack();
        } else if (fragment instanceof VotingFragment && ((VotingFragment) fragment).getChildFragmentCount() > 1) {
            ((VotingFragment) fragment).onBackPressed();
        } else {
            fragmentManager.popBackStack();
            super.onBackPressed();
        }
    }


}
