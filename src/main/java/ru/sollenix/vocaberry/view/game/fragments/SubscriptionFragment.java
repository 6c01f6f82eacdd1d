/*
 * Lists the year, month and promo-code subscriptions in a RecyclerView after the billing client
 * has connected and returned their details. onCreateView binds views, builds the SKU entries, sets
 * the layout manager and then starts the billing connection. A successful setup triggers the
 * details query, whose callback attaches each matching SkuDetails to its entry and installs the
 * adapter. The view model is obtained in onActivityCreated, and the bindings are released in
 * onDestroyView.
 */
package ru.sollenix.vocaberry.view.game.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.VocaberryFeatureLockLogic;
import ru.sollenix.vocaberry.view.main.ISubsGoogleCallback;
import ru.sollenix.vocaberry.view.mainnew.adapters.SubscriptionsAdapter;
import ru.sollenix.vocaberry.view.mainnew.models.AppGoogleSubscriptions;

public class SubscriptionFragment extends Fragment {

    private View root;
    private SubscriptionViewModel mViewModel;
    Unbinder unbinder;
    @BindView(R.id.variants_subscriptions_list)
    RecyclerView variantsSubscriptionsList;
    /**
     * Fixed entries that pair a name key with the SKU id from the feature lock logic; filled
     * before the query reads their ids.
     */
    private List<AppGoogleSubscriptions> listSubs;
    @OnClick(R.id.btn_back)
    public void onClick() {
    }

    private BillingClient mBillingClient;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    public static SubscriptionFragment newInstance() {
        return new SubscriptionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.subscription_fragment, container, false);
        ButterKnife.bind(this, root);
        // Must come before initBillingClient, because the setup callback queries the ids held in
        // listSubs.
        initSubs();
        initGUI();
        initBillingClient();
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    private void initGUI() {
        variantsSubscriptionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        variantsSubscriptionsList.setNestedScrollingEnabled(false);
    }

    private void initSubs() {
        listSubs = new ArrayList<>();
        listSubs.add(new AppGoogleSubscriptions("year_sub_id", VocaberryFeatureLockLogic.getInstance().getYearSubId()));
        listSubs.add(new AppGoogleSubscriptions("month_sub_id", VocaberryFeatureLockLogic.getInstance().getMonthSubId()));
        listSubs.add(new AppGoogleSubscriptions("promocoded_sub_id", VocaberryFeatureLockLogic.getInstance().getPromocodedSubId()));
    }

    private void initBillingClient() {
        mBillingClient = BillingClient.newBuilder(getContext()).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
            }
        }).build();
        // The connection is asynchronous; details are queried only when setup reports OK, so with
        // any other code the list never gets an adapter.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    /**
     * Requests all entry ids in one call, as the subscription type.
     */
    private void querySkuDetails() {
        final SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        for (AppGoogleSubscriptions item : listSubs) {
            skuList.add(item.getSkuId());
        }
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            for (SkuDetails d : skuDetailsList) {
                                for (AppGoogleSubscriptions subscriptions : listSubs) {
                                    // Ids are compared with surrounding whitespace trimmed;
                                    // returned details that match no entry are ignored, and
                                    // entries with no returned details are not updated.
                                    if (subscriptions.getSkuId().trim().equals(d.getSku().trim())) {
                                        subscriptions.setDetails(d);
                                    }
                                }
                            }
                        }
                        // The adapter is set whether or not the response was OK, so a failed query
                        // still lists the entries, without details.
                        variantsSubscriptionsList.setAdapter(new SubscriptionsAdapter(listSubs, new ISubsGoogleCallback() {
                            @Override
                            public void onChooseSub(SkuDetails details) {

                            }

                            @Override
                            public void openPromocode() {

                            }
                        }));
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        mViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
