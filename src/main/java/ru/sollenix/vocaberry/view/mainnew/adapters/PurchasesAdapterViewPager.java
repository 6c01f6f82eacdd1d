/*
 * Builds ViewPager pages for purchase offers, one card per FbPurchaseInfo, and tracks each page's
 * CardView so CardAdapter callers can read cards and elevation by position. instantiateItem
 * inflates the promo or plain layout, bind fills it, and destroyItem removes the page and clears
 * its slot in listViews. While an offer's SkuDetails is null the page shows a shimmer placeholder;
 * once it is set, the page shows the price and descriptions plus a buy button that calls
 * IPurchaseAdapterListener.onBuy. Promo-locked offers keep the apply button disabled until the
 * typed text matches a code computed once in the constructor.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.android.billingclient.api.SkuDetails;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.utils.PromocodeHash;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.mainnew.models.FbPurchaseInfo;
import ru.sollenix.vocaberry.view.mainnew.viewHolders.PurchasesViewPagerVH;

public class PurchasesAdapterViewPager extends PagerAdapter implements CardAdapter {

    private List<FbPurchaseInfo> list;
    private List<PurchasesViewPagerVH> listViewHolders;
    private Context context;
    private IPurchaseAdapterListener iPurchaseAdapterListener;
    private String priceNextMonth;
    private String priceMonth;
    private String priceYear;
    private String priceMonthNew;
    private Drawable crownDrawable,messageDrawable,cloudDrawable,rocketDrawable;

    /**
     * Text and divider colors for a promo code that does not match, versus the neutral state.
     */
    private int errorColor = Color.parseColor("#FD6161");
    private int defaultColor = Color.parseColor("#FFFFFF");

    /**
     * One slot per offer, holding the page's CardView while it is instantiated and null otherwise.
     */
    private List<CardView> listViews;
    /**
     * If passed as 0, the first bound card's own elevation is adopted instead.
     */
    private float baseElevation;

    private String currentPromoCode = "";

    public PurchasesAdapterViewPager(Context context,List<FbPurchaseInfo> list,float baseElevation,IPurchaseAdapterListener iPurchaseAdapterListener){
        this.context = context;
        // Computed once per adapter from the current time; typed codes are compared against this
        // trimmed value.
        currentPromoCode = PromocodeHash.shortMd5(new Date()).trim();
        this.iPurchaseAdapterListener = iPurchaseAdapterListener;
        this.list = new ArrayList<>(list);
        listViewHolders = new ArrayList<>();
        this.baseElevation = baseElevation;
        listViews = new ArrayList<>();
        // Format strings read once from application resources; priceMonth is the template
        // getDescription fills.
        priceNextMonth = App.getInstance().getResources().getString(R.string.price_next_month);
        priceMonth = App.getInstance().getResources().getString(R.string.price_month);
        priceMonthNew = App.getInstance().getResources().getString(R.string.price_month_new);
        priceYear = App.getInstance().getResources().getString(R.string.price_year);
        // One null per offer keeps listViews the same length as list.
        for (FbPurchaseInfo  fbPurchaseInfo: list){
            listViews.add(null);
        }
        // The four corner images are loaded once and shared by every page that names them.
        crownDrawable = context.getResources().getDrawable(R.drawable.crown_mask);
        messageDrawable = context.getResources().getDrawable(R.drawable.message_mask);
        cloudDrawable = context.getResources().getDrawable(R.drawable.cloud_mask);
        rocketDrawable = context.getResources().getDrawable(R.drawable.rocket_mask);


    }

    /**
     * Fills one inflated page and returns that same ViewGroup. Promo-locked pages look up
     * btn_apply and others btn_buy, but both are handled through the btn_buy variable below.
     */
    private ViewGroup bind(FbPurchaseInfo fbPurchaseInfo,ViewGroup layoutCardView, int position){

        CardView card_price = layoutCardView.findViewById(R.id.card_price);
        ImageView img_preview = layoutCardView.findViewById(R.id.img_preview);
        img_preview.setImageDrawable(getDrawableImg(fbPurchaseInfo.getCornerImage()));
        TextView description = layoutCardView.findViewById(R.id.description);
        TextView sub_txt = layoutCardView.findViewById(R.id.sub_txt);
        TextView txt_price = layoutCardView.findViewById(R.id.txt_price);
        ConstraintLayout layout_content = layoutCardView.findViewById(R.id.layout_content);
        ShimmerFrameLayout place_holder = layoutCardView.findViewById(R.id.place_holder);
        TextView txt_splash = layoutCardView.findViewById(R.id.txt_splash);
        place_holder.startShimmerAnimation();

        MaterialButton btn_buy = layoutCardView.findViewById(fbPurchaseInfo.getPromoLocked() ?  R.id.btn_apply : R.id.btn_buy);

        final String color = fbPurchaseInfo.getCardColor();

        // Appends AllCaps to the filters the field already has instead of replacing them, so typed
        // codes are upper-cased.
        if(fbPurchaseInfo.getPromoLocked()){
            View divider = layoutCardView.findViewById(R.id.divider);
            EditText edt_promo_code = layoutCardView.findViewById(R.id.edt_promo_code);
            InputFilter[] editFilters = edt_promo_code.getFilters();
            InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
            System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
            newFilters[editFilters.length] = new InputFilter.AllCaps();
            edt_promo_code.setFilters(newFilters);
            edt_promo_code.setMaxEms(4);
            edt_promo_code.setMaxLines(1);
            edt_promo_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String promoCode = s.toString();
                    // Only text longer than 3 characters is checked. A match enables the button
                    // and sets it white with neutral colors; a mismatch disables it and turns the
                    // text and divider to errorColor. Shorter text resets the colors and disables
                    // the button. The trimmed input is compared, and the check always fails while
                    // currentPromoCode is empty.
                    if(promoCode.length() > 3) {
                        final boolean isCorrectCode = !currentPromoCode.isEmpty() && currentPromoCode.equals(promoCode.trim());
                        btn_buy.setEnabled(isCorrectCode);
                        btn_buy.setBackgroundColor(isCorrectCode ? context.getResources().getColor(R.color.white) : Color.parseColor("#8Cffffff"));
                        edt_promo_code.setTextColor( isCorrectCode ? defaultColor : errorColor);
                        divider.setBackgroundColor( isCorrectCode ? defaultColor : errorColor);
                    }else{
                        divider.setBackgroundColor(defaultColor);
                        edt_promo_code.setTextColor(defaultColor);
                        btn_buy.setBackgroundColor(Color.parseColor("#8Cffffff"));
                        btn_buy.setEnabled(false);
                    }
                }
            });

            // Initial state at bind time: the button starts enabled only if the field already
            // holds at least 3 characters, before the watcher has fired.
            final boolean isCorrectCode = edt_promo_code.getText() != null &&
                    edt_promo_code.getText().length() >= 3;

            btn_buy.setEnabled(isCorrectCode);
            btn_buy.setBackgroundColor(isCorrectCode ? context.getResources().getColor(R.color.white) : Color.parseColor("#8Cffffff"));





            ImageButton btn_help_promo = layoutCardView.findViewById(R.id.btn_help_promo);
            btn_help_promo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs an analytics click event before asking the listener to open promo help.
                    AnalyticEvents.getInstance().sendClickEvent("click_promo_information");
                    iPurchaseAdapterListener.openHelpAboutPromoCode();
                }
            });
        }

        // The offer's color string tints both the card and the button text; Color.parseColor
        // throws IllegalArgumentException for an invalid color.
        int cardColor = Color.parseColor(color);

        card_price.setCardBackgroundColor(cardColor);

        btn_buy.setTextColor(cardColor);
        // Only the first bound card sets baseElevation when it was 0; later cards reuse that
        // value.
        if(baseElevation == 0){
            baseElevation = card_price.getCardElevation();
        }

        // Max elevation is 8 times the base, e.g. base 2 gives 16.
        card_price.setMaxCardElevation(baseElevation*MAX_ELEVATION_FACTOR);

        // slots are prefilled with null in the constructor, so replace instead of inserting
        listViews.set(position,card_price);
        // Only the first bound card sets defaultHeight, from its scaleY cast to int; a scale of
        // 1.0 gives 1.
        if(defaultHeight == 0) {
            defaultHeight = (int) card_price.getScaleY();
        }

        SkuDetails skuDetails = fbPurchaseInfo.getSkuDetails();

        // While SkuDetails is null the placeholder shows instead of the content; a bind with
        // SkuDetails stops the shimmer and reveals the content.
        place_holder.setVisibility(skuDetails == null ? View.VISIBLE : View.INVISIBLE);
        layout_content.setVisibility(skuDetails == null ? View.INVISIBLE : View.VISIBLE);

        if (skuDetails == null) {
            place_holder.startShimmerAnimation();
        } else {

            // The listener is checked at tap time because the constructor accepts any value, null
            // included.
            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iPurchaseAdapterListener != null) {
                            iPurchaseAdapterListener.onBuy(skuDetails);
                    }
                }
            });
            place_holder.stopShimmerAnimation();
            txt_price.setText(skuDetails.getPrice());
            // The splash label is hidden only for LIFETIME offers.
            txt_splash.setVisibility(fbPurchaseInfo.getType().trim().equals("LIFETIME") ? View.INVISIBLE : View.VISIBLE);
            sub_txt.setText(getFullPrice(fbPurchaseInfo.getType()));
            description.setText(getDescription(fbPurchaseInfo.getFreePeriod(),fbPurchaseInfo.getType(),skuDetails));
            // Hidden only for a MONTH offer with no free period; this check does not trim, unlike
            // getDescription.
            description.setVisibility((fbPurchaseInfo.getFreePeriod().equals("NONE") && fbPurchaseInfo.getType().equals("MONTH")) ? View.INVISIBLE : View.VISIBLE);
        }


        return layoutCardView;
    }

    /**
     * Picks text by the trimmed free period. NONE gives the lifetime text or a per-month price;
     * MONTH, WEEK and 3DAYS give their free-trial strings; anything else gives an empty string.
     */
    private String getDescription(String freePeriode, String type, SkuDetails skuDetails){

        if(freePeriode.trim().equals("NONE")) {
            if(type.trim().equals("LIFETIME")){
                return context.getString(R.string.full_access_forever);
            }else {

                // Micros are divided by 1,000,000 into whole currency units, then by 12 with
                // integer division. 1,490,000,000 micros becomes 1490, then 124 per month, which
                // is formatted with the currency code into priceMonth.
                final long priceMicrosLong = skuDetails.getPriceAmountMicros() / 1000000;
                final long pricePerMonths = priceMicrosLong / 12;
                String priceMonthStr = String.valueOf(pricePerMonths).replace(".", ",");
                final String currencyCode = skuDetails.getPriceCurrencyCode();

                return String.format(priceMonth, priceMonthStr + " " + currencyCode);
            }
        } else if(freePeriode.trim().equals("MONTH")){
           return context.getString(R.string.the_first_month_is_free);
        } else if(freePeriode.trim().equals("WEEK")){
            return context.getString(R.string.the_first_week_is_free);
        } else if(freePeriode.trim().equals("3DAYS")){
            return context.getString(R.string.the_first_third_days_is_free);
        } else {
            return "";
        }

    }

    /**
     * Only an exact MONTH or YEAR, with no trimming, maps to a period label; anything else,
     * LIFETIME included, yields an empty string.
     */
    private String getFullPrice(String type){
        if(type.equals("MONTH")){
            return context.getString(R.string.month);
        } else if (type.equals("YEAR")){
            return context.getString(R.string.year);
        } else {
            return "";
        }

    }


    /**
     * Matches the trimmed corner name; any unlisted value falls back to the crown image.
     */
    private Drawable getDrawableImg(String corner) {
        switch (corner.trim()) {
            case "ROCKET":
               return rocketDrawable;
            case "CLOUD":
               return cloudDrawable;
            case "MESSAGE":
                return messageDrawable;
            default:
                return crownDrawable;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Same count as getCount, serving the CardAdapter contract.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null past the end or for a page that is not currently instantiated.
        return position < listViews.size() ? listViews.get(position) : null;
    }




    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison suffices.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt report no card for a destroyed page.
        listViews.set(position,null);
    }

    private int defaultHeight = 0;

    @Override
    public int getDefaultHeight() {
        return defaultHeight;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FbPurchaseInfo purchaseInfo = list.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the page is attached by container.addView after binding.
        ViewGroup layoutCardView = purchaseInfo.getPromoLocked() ?  (ViewGroup) inflater.inflate(R.layout.item_purchase_promo, null, false) : (ViewGroup) inflater.inflate(R.layout.item_purchase, null, false);
        layoutCardView.setTag(purchaseInfo.getInAppId());
        container.addView(bind(purchaseInfo,layoutCardView,position));
        return layoutCardView;
    }

    @Override
    public List<CardView> getAllViewCards() {
        // Returns the live list, null slots included.
        return listViews;
    }
}
