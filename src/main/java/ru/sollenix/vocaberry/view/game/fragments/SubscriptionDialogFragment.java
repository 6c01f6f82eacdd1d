/*
 * Shows a dialog that pages through the pro features that are still locked and offers two ways to
 * subscribe: the year subscription at once, or a promo dialog whose choices start a month or
 * promo-code subscription or open a social page. onCreateView runs its steps in a set order:
 * inject and subscribe to the billing interactor, get billing, restore state, bind views, settle
 * currentProFeature from saved state or arguments, then build the feature list, the pager and the
 * promo dialog. Each purchase path queries one SKU's details and starts the purchase with them;
 * errors are logged and reported to Firebase. A successful purchase closes the dialog.
 */
package ru.sollenix.vocaberry.view.game.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.crash.FirebaseCrash;
import com.rd.PageIndicatorView;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.CurrentLocale;
import ru.sollenix.vocaberry.modules.Billing;
import ru.sollenix.vocaberry.repository.VocaberryFeatureLockLogic;
import ru.sollenix.vocaberry.repository.VocaberryLinks;
import ru.sollenix.vocaberry.view.eventbus.ProFeatures;
import ru.sollenix.vocaberry.view.game.dialog.PromoDialog;
import ru.sollenix.vocaberry.view.game.dialog.PromoDialogListener;
import ru.sollenix.vocaberry.view.game.dialog.subscription.LayoutPagerAdapter;
import ru.sollenix.vocaberry.view.main.dialog.SubscriptionDialog;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractorListener;

public class SubscriptionDialogFragment extends DialogFragment implements BillingInteractorListener {

    /**
     * Locked features in a fixed order, built in onCreateView; the pager pages and the start page
     * index both come from it.
     */
    private List<ProFeatures> proFeatures;

    @Inject
    BillingInteractor billingInteractor;

    /**
     * Opens the promo dialog built in initPromoDialog; its callbacks handle the month, promo-code
     * and social paths.
     */
    @OnClick(R.id.btnFree)
    public void onBtnFreeClicked() {
        promoDialog.show();
    }

    @OnClick(R.id.btnYearAtAHalfPrice)
    public void onBtnYearAtAHalfPriceClicked() {
        // Fetches the year subscription's details asynchronously and starts the purchase with
        // them; failures are logged under VB_ERROR and reported to Firebase.
        billing.querySingleSkuDetails(vocaberryFeatureLockLogic.getYearSubId())
                .subscribe(skuDetails -> {
                    billing.startPurchase(getActivity(), skuDetails);
                }, (Throwable e) -> {
                    Log.e("VB_ERROR", e.getMessage(), e);
                    FirebaseCrash.report(e);
                });
    }

    @BindView(R.id.viewPagerThxCards)
    ViewPager viewPagerThxCards;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.btnFree)
    LinearLayout btnFree;
    @BindView(R.id.btnYearAtAHalfPrice)
    LinearLayout btnYearAtAHalfPrice;
    Unbinder unbinder;

    private PromoDialog promoDialog;

    /**
     * Feature whose page opens first; it is kept across recreation both through Icepick and under
     * the PRO_FEATURE key.
     */
    @State
    ProFeatures currentProFeature;
    private VocaberryFeatureLockLogic vocaberryFeatureLockLogic;
    Billing billing;

    /**
     * The chosen feature is stored in the arguments under PRO_FEATURE, the same key
     * onSaveInstanceState uses, so onCreateView reads either source with one key.
     */
    public static SubscriptionDialogFragment newInstance(ProFeatures proFeatures) {
        Bundle args = new Bundle();
        args.putSerializable("PRO_FEATURE", proFeatures);
        SubscriptionDialogFragment fragment = new SubscriptionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Also writes the feature under the plain key; onCreateView falls back to that key when
        // the Icepick restore leaves the field null.
        outState.putSerializable("PRO_FEATURE", currentProFeature);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first: billingInteractor is null until then, and the next line
        // subscribes this fragment to purchase results.
        App.getInjectionManager().getAppComponent().inject(this);
        billingInteractor.subscribe(this);
        billing = App.getInstance().getBillingForDevice();
        Icepick.restoreInstanceState(this, savedInstanceState);
        Log.e(SubscriptionDialog.class.getSimpleName(), "on create view");
        View view = inflater.inflate(R.layout.fragment_subscription_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        Icepick.restoreInstanceState(this, savedInstanceState);
        // Order of sources: the Icepick value, then PRO_FEATURE from saved state, then the
        // argument. When saved state exists the arguments are not read, even if that key held
        // null.
        if (currentProFeature == null) {
            if (savedInstanceState != null) {
                currentProFeature = (ProFeatures) savedInstanceState.getSerializable("PRO_FEATURE");
            } else if (getArguments() != null) {
                currentProFeature = (ProFeatures) getArguments().getSerializable("PRO_FEATURE");
            }
        }
        // Must be set before getProFeatures and the promo dialog callbacks use it.
        vocaberryFeatureLockLogic = VocaberryFeatureLockLogic.getInstance();

        proFeatures = getProFeatures();
        initViewPager();
        initPromoDialog();
        return view;
    }

    /**
     * Adds each feature whose lock flag is set, in a fixed order; lessons count as locked when any
     * lesson level is locked. E.g. rewind locked plus one locked level gives [REWIND,
     * ALL_LESSONS]. The list is empty when nothing is locked.
     */
    private List<ProFeatures> getProFeatures() {
        List<ProFeatures> trueFeatures = new ArrayList<>();
        if (vocaberryFeatureLockLogic.getNoAdsLocked())
            trueFeatures.add(ProFeatures.WITHOUT_AD);
        if (vocaberryFeatureLockLogic.getListeningLocked())
            trueFeatures.add(ProFeatures.LISTEN_RESULT);
        if (vocaberryFeatureLockLogic.getRewindLocked())
            trueFeatures.add(ProFeatures.REWIND);
        if (vocaberryFeatureLockLogic.getSuggestSongLocked())
            trueFeatures.add(ProFeatures.SUGGEST_SONG);
        if (vocaberryFeatureLockLogic.getTonalityChangingLocked())
            trueFeatures.add(ProFeatures.CHANGE_TONALITY);
        if (!vocaberryFeatureLockLogic.getLessonLockedLevels().isEmpty())
            trueFeatures.add(ProFeatures.ALL_LESSONS);

        return trueFeatures;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar; requestFeature has to be called before the window content is set,
        // so it is done on the newly created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onResume, once the dialog window exists: full screen width, with height
            // following the content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void initViewPager() {
        LayoutPagerAdapter layoutPagerAdapter = new LayoutPagerAdapter(proFeatures);
        viewPagerThxCards.setAdapter(layoutPagerAdapter);
        pageIndicatorView.setViewPager(viewPagerThxCards);
        setCurrentViewPagerItem();
    }

    private void setCurrentViewPagerItem() {
        // The start page is the feature's position in the locked list, e.g. for [REWIND,
        // ALL_LESSONS] and ALL_LESSONS it is page 1; indexOf gives -1 when the feature is null or
        // not in the list.
        int currentItem = proFeatures.indexOf(currentProFeature);
        viewPagerThxCards.setCurrentItem(currentItem, true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called by the billing interactor this fragment subscribed to in onCreateView.
     */
    @Override
    public void onSuccessPurchase() {
        dismiss();
    }

    @Override
    public void onBillingError(BillingException e) {

    }

    private void initPromoDialog() {
        promoDialog = new PromoDialog(getContext(), new PromoDialogListener() {
            @Override
            public void onMonthFreeClicked() {
                billing.querySingleSkuDetails(vocaberryFeatureLockLogic.getMonthSubId())
                        .subscribe(skuDetails -> {
                            billing.startPurchase(getActivity(), skuDetails);
                        }, (Throwable e) -> {
                            Log.e("VB_ERROR", e.getMessage(), e);
                            FirebaseCrash.report(e);
                        });
            }

            @Override
            public void onRepostClicked() {
                billing.querySingleSkuDetails(vocaberryFeatureLockLogic.getPromocodedSubId())
                        .subscribe(skuDetails -> {
                            billing.startPurchase(getActivity(), skuDetails);
                        }, (Throwable e) -> {
                            Log.e("VB_ERROR", e.getMessage(), e);
                            FirebaseCrash.report(e);
                        });
            }

            @Override
            public void onInstagramClicked() {
                // This option's link depends on the current locale code; the other social option's
                // link does not.
                String currentLocale = new CurrentLocale(getActivity()).code();
                openPageInSocialNetworks("com.instagram.android", VocaberryLinks.getInstance().getShareInstagram(currentLocale), null);
            }

            @Override
            public void onVkClicked() {
                openPageInSocialNetworks("com.vkontakte.android", VocaberryLinks.getInstance().getShareVkontakte(), null);
            }
        });
    }

    /**
     * getPackageInfo throws when the package is not installed, and the catch then opens url; when
     * the package is installed, uri is preferred over url. Both callers pass a null uri, so url is
     * opened either way, and the system picks the handler. Any exception in the try block,
     * including one from startActivity, also leads to the catch.
     */
    private void openPageInSocialNetworks(String pakageName, String url, String uri) {
        try {
            getActivity().getPackageManager().getPackageInfo(pakageName, 0);
            Uri address = uri != null ? Uri.parse(uri) : Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, address);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops onSuccessPurchase from reaching a fragment that has lost its views;
        // unbind then clears the bound views and listeners.
        billingInteractor.unsubscribe(this);
        unbinder.unbind();
    }
}
