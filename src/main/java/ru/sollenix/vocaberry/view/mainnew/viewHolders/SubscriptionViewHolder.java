/*
 * Binds one subscription card in a RecyclerView list, for either Google Play billing or Huawei
 * in-app purchase products. The constructor looks up four cards and their price labels once; each
 * bind then picks which card to show by the trimmed remote-config title, writes price text from
 * the product details where it has them and wires click listeners to the given callback. Cards
 * that don't match the title are made INVISIBLE, so they keep their layout space while hidden.
 * Because holders are reused, each bind replaces the listeners and visibility left by the previous
 * one.
 */
package ru.sollenix.vocaberry.view.mainnew.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.huawei.hms.iap.entity.ProductInfo;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.main.ISubsGoogleCallback;
import ru.sollenix.vocaberry.view.main.ISubsHuaweiCallback;
import ru.sollenix.vocaberry.view.mainnew.models.AppGoogleSubscriptions;
import ru.sollenix.vocaberry.view.mainnew.models.AppHuaweiSubscription;

public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

    private CardView itemLifetimeInnapp;
    private TextView priceLifetime;
    private TextView priceYearSubId;
    private TextView priceMonthSubId;
    private TextView pricePromocodeSubId;

    private CardView itemYearSubId;
    private CardView itemMonthSubId;
    private CardView itemPromocodeSubId;

    private TextView subPriceYearSubId;

    public SubscriptionViewHolder(View itemView) {
        super(itemView);
        itemLifetimeInnapp = itemView.findViewById(R.id.item_lifetime_innapp);
        priceLifetime = itemView.findViewById(R.id.price_lifetime_innapp);

        priceYearSubId = itemView.findViewById(R.id.price_year_sub_id);
        priceMonthSubId = itemView.findViewById(R.id.price_month_sub_id);
        pricePromocodeSubId = itemView.findViewById(R.id.price_promocoded_sub_id);

        itemYearSubId = itemView.findViewById(R.id.item_year_sub_id);
        itemMonthSubId = itemView.findViewById(R.id.item_month_sub_id);
        itemPromocodeSubId = itemView.findViewById(R.id.item_promocoded_sub_id);

        subPriceYearSubId = itemView.findViewById(R.id.sub_price_year_sub_id);
    }

    /**
     * remoteTitle must be non-null because it is trimmed without a check; skuDetails may be null,
     * in which case listeners and visibility are still set but no price text is written.
     */
    public void googleBind(AppGoogleSubscriptions subscriptions, ISubsGoogleCallback iSubsGoogleCallback) {

        // Each format string takes one price string through String.format.
        String NextMonthPriceFormat = App.getInstance().getResources().getString(R.string.price_next_month);
        String MonthPriceFormat = App.getInstance().getResources().getString(R.string.price_month);
        SkuDetails skuDetails = subscriptions.getDetails();

        String remoteTitle = subscriptions.getTitleRemoteConfig();

        // The year, lifetime and month cards all send the same skuDetails to onChooseSub; the
        // visibility step below shows only the card matching remoteTitle.
        itemYearSubId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSubsGoogleCallback.onChooseSub(skuDetails);
            }
        });

        itemLifetimeInnapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSubsGoogleCallback.onChooseSub(skuDetails);
            }
        });

        itemMonthSubId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSubsGoogleCallback.onChooseSub(skuDetails);
            }
        });


        // The promocode card starts no purchase; it asks the callback to open promocode entry
        // instead.
        itemPromocodeSubId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSubsGoogleCallback.openPromocode();
            }
        });

        // The year subscription also shows its price per month (price / 12)

        if (skuDetails != null) {

            if (remoteTitle.trim().equals("year_sub_id")) {
                // Micros are divided by 1,000,000 and then by 12 in long arithmetic, dropping
                // fractions each time: 2,990,000,000 micros gives 2990, and 2990 / 12 gives a
                // monthly figure of 249.
                Long amount = (skuDetails.getPriceAmountMicros() / 1000000);
                String date = String.valueOf(amount / 12);
                String subsPrice = skuDetails.getPrice();
                String subsYearPrice = date + " " + skuDetails.getPriceCurrencyCode();
                // Any dot in the text becomes a comma before it goes into the month-price format.
                subsYearPrice = subsYearPrice.replace(".", ",");

                // The store's full year price goes on the main label and the derived monthly
                // figure on the sub label.
                priceYearSubId.setText(subsPrice);
                subPriceYearSubId.setText(String.format(MonthPriceFormat, subsYearPrice));

            } else if (remoteTitle.trim().equals("month_sub_id")) {
                // Month and promocoded cards both wrap the store's formatted price in the
                // next-month format.
                priceMonthSubId.setText(String.format(NextMonthPriceFormat, skuDetails.getPrice()));
            } else if (remoteTitle.trim().equals("promocoded_sub_id")) {
                pricePromocodeSubId.setText(String.format(NextMonthPriceFormat, skuDetails.getPrice()));
            } else if (remoteTitle.trim().equals("lifetime_innapp_id")) {
                priceLifetime.setText(skuDetails.getPrice());
            }
        }

        // If remoteTitle matches none of the four ids, all four cards end up invisible.
        itemYearSubId.setVisibility(remoteTitle.trim().equals("year_sub_id") ? View.VISIBLE : View.INVISIBLE);
        itemLifetimeInnapp.setVisibility(remoteTitle.trim().equals("lifetime_innapp_id") ? View.VISIBLE : View.INVISIBLE);
        itemMonthSubId.setVisibility(remoteTitle.trim().equals("month_sub_id") ? View.VISIBLE : View.INVISIBLE);
        itemPromocodeSubId.setVisibility(remoteTitle.trim().equals("promocoded_sub_id") ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same steps as googleBind, but no listener is set on the promocode card and only the lifetime
     * price is written from productInfo; the year and month labels keep the text they already had.
     */
    public void huaweiBind(AppHuaweiSubscription subscription, ISubsHuaweiCallback iSubsGoogleCallback) {

        String NextMonthPriceFormat = App.getInstance().getResources().getString(R.string.price_next_month);
        String MonthPriceFormat = App.getInstance().getResources().getString(R.string.price_month);
        ProductInfo productInfo = subscription.getProductInfo();

        String remoteTitle = subscription.getTitleRemoteConfig();

        itemYearSubId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSubsGoogleCallback.onChooseSub(productInfo);
            }
        });

        itemLifetimeInnapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSubsGoogleCallback.onChooseSub(productInfo);
            }
        });

        itemMonthSubId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSubsGoogleCallback.onChooseSub(productInfo);
            }
        });


        // Needs both a product and the lifetime title; otherwise no price text changes.
        if (productInfo != null &&
            remoteTitle.trim().equals("lifetime_innapp_id")) {
                priceLifetime.setText(productInfo.getPrice());
        }

        // Visibility follows the same title rule as googleBind for all four cards.
        itemYearSubId.setVisibility(remoteTitle.trim().equals("year_sub_id") ? View.VISIBLE : View.INVISIBLE);
        itemLifetimeInnapp.setVisibility(remoteTitle.trim().equals("lifetime_innapp_id") ? View.VISIBLE : View.INVISIBLE);
        itemMonthSubId.setVisibility(remoteTitle.trim().equals("month_sub_id") ? View.VISIBLE : View.INVISIBLE);
        itemPromocodeSubId.setVisibility(remoteTitle.trim().equals("promocoded_sub_id") ? View.VISIBLE : View.INVISIBLE);
    }
}
