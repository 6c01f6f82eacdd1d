/*
 * Boots app-wide services in a fixed order. It publishes itself as a static singleton, injects its
 * collaborators through the InjectionManager's component, builds a Billing variant chosen by
 * package name, then subscribes to network-state changes and registers the connectivity receiver.
 * When the network interactor reports state 0, onNetworkStateChanged either queries owned
 * purchases or runs loadBilling's chain of product lookups. Remote config, fetched at startup,
 * fills the feature-lock, subscription, link, ad and vote singletons that loadBilling later reads
 * its product ids from. Other code reaches billing and injection through the static accessors.
 */
package ru.sollenix.vocaberry;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jakewharton.threetenabp.AndroidThreeTen;

import es.dmoral.toasty.Toasty;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import ru.sollenix.vocaberry.modules.Billing;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.VocaberryFeatureLockLogic;
import ru.sollenix.vocaberry.repository.VocaberryLinks;
import ru.sollenix.vocaberry.repository.VocaberrySubscriptions;
import ru.sollenix.vocaberry.view.game.utils.VocaberryAdsHelper;
import ru.sollenix.vocaberry.view.mainnew.di.InjectionManager;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.NetworkStateChangeInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.NetworkStateChangeInteractorListener;
import ru.sollenix.vocaberry.view.mainnew.utils.NetworkChangeReceiver;
import ru.sollenix.vocaberry.view.settings.LocaleManager;
import ru.sollenix.vocaberry.view.voting.repository.NumberOfVotes;

public class App extends LibApp implements NetworkStateChangeInteractorListener {
    /**
     * Set at the start of onCreate, so getInstance returns null until the application has been
     * created.
     */
    private static App instance;
    /**
     * Static so that other code can reach the app component through getInjectionManager; it is
     * null until onCreate builds it.
     */
    private static InjectionManager injectionManager;
    @Inject
    NetworkStateChangeInteractor networkStateChangeInteractor;
    /**
     * Chosen once in initBilling; it must be non-null before any network event reaches
     * onNetworkStateChanged.
     */
    private Billing billing;
    @Inject
    NetworkChangeReceiver networkChangeReceiver;
    @Inject
    BillingInteractor billingInteractor;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so getInstance already works for anything that runs
        // during the rest of startup.
        instance = this;
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AndroidThreeTen.init(this);
        // Injection must precede the next three steps, since the injected fields are null until
        // inject(this) runs.
        injectionManager = new InjectionManager(this);
        injectionManager
                .getAppComponent().inject(this);
        // Billing must exist before the network listener is subscribed, because
        // onNetworkStateChanged uses it. It reports to the injected interactor the screens listen to.
        initBilling();
        networkStateChangeInteractor.subscribe(this);
        setupNetworkStateUpdating();

        Toasty.Config.getInstance()
                .setErrorColor(Color.RED)
                .setInfoColor(Color.CYAN)
                .setSuccessColor(Color.GREEN)
                .setWarningColor(Color.YELLOW)
                .setTextColor(Color.WHITE)
                .setTextSize(15)
                .apply();

        String flavorName = "vocaberry";
        // Topics are built from the fixed flavor name, for example "release-vocaberry" and, with
        // current language "ru", "release-vocaberry-ru": one topic for all installs and one for
        // the current language.
        FirebaseMessaging.getInstance().subscribeToTopic(String.format("release-%s", flavorName));
        FirebaseMessaging.getInstance().subscribeToTopic(String.format("release-%s-%s", flavorName, LocaleManager.getCurrentLanguage(this)));

        // The result is ignored; the call only makes sure the repository singleton is created at
        // startup.
        CourseRepository.getInstance();
        initFirebaseRemoteConfig();
    }

    private void initBilling() {
        // When the package name contains ".huawei", the no-argument Billing is built and the
        // injected BillingInteractor is not passed to it.
        if (isHuaweiDevice()) {
            billing = new Billing();
        } else {
            billing = new Billing(instance, billingInteractor);
        }
    }

    private void setupNetworkStateUpdating() {
        // The injected receiver is registered for this connectivity-change broadcast action.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, filter);
    }

    private void initFirebaseRemoteConfig() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // The fetch completes asynchronously, so until it finishes the singletons below keep their
        // earlier values; on failure none of them is updated.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

                        // The raw config strings are passed as they are to the setInstance methods
                        // below.
                        String vocaberryFeatureLockLogicStr = config.getString("vocaberry_feature_lock_logic");
                        String vocaberrySubscriptionsStr = config.getString("vocaberry_prices");

                        VocaberryFeatureLockLogic.setInstance(vocaberryFeatureLockLogicStr);
                        VocaberrySubscriptions.setInstance(vocaberrySubscriptionsStr);

                        String vocaberryLinks = config.getString("vocaberry_links");

                        Long adsPercent = config.getLong("android_vocaberry_ads_percent");
                        if (adsPercent != null) {
                            VocaberryAdsHelper.getInstance().setVocaberryAdsPercent(adsPercent);
                        }

                        long lvc = config.getLong("vb_lesson_vote_count");
                        // The long is converted to int through its decimal text, so a value
                        // outside the int range makes Integer.parseInt throw inside this listener.
                        NumberOfVotes.getInstance().setCount(Integer.parseInt(String.valueOf(lvc)));

                        VocaberryLinks.setInstance(vocaberryLinks);
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with resources for the saved language before the superclass
        // attaches it, so resources resolved through this context use that language; MultiDex is
        // installed afterwards.
        super.attachBaseContext(LocaleManager.updateResources(base, LocaleManager.getCurrentLanguage(base)));
        MultiDex.install(this);
    }

    public static InjectionManager getInjectionManager() {
        return injectionManager;
    }

    @Override
    public void onNetworkStateChanged(int networkState) {
        // Only state 0 triggers work; any other value is ignored.
        if (networkState == 0) {
            if (isHuaweiDevice()) {
                billing.getOwnedPurchases();
            } else {
                loadBilling();
            }
        }
    }

    public boolean isRussianLocale() {
        // Compares the current language code with "ru"; for example, "en" gives false.
        return LocaleManager.getCurrentLanguage(getApplicationContext()).equals("ru");
    }

    public boolean isHuaweiDevice() {
        // Decides the billing variant: any package name containing ".huawei" gives true.
        return getApplicationContext().getApplicationInfo().packageName.contains(".huawei");
    }

    /**
     * Connects, then queries products one after another: three subscription ids from
     * VocaberryFeatureLockLogic, three from VocaberrySubscriptions, then the lifetime in-app id.
     * Each step starts only after the previous one emits, and the first error skips the remaining
     * steps and goes to the handler, which logs it and reports it to Firebase Crash.
     */
    private Disposable loadBilling() {
        return billing.setupConnection()
                .flatMap(b -> billing.querySkuDetails(VocaberryFeatureLockLogic.getInstance().getMonthSubId()))
                .flatMap(b -> billing.querySkuDetails(VocaberryFeatureLockLogic.getInstance().getYearSubId()))
                .flatMap(b -> billing.querySkuDetails(VocaberryFeatureLockLogic.getInstance().getPromocodedSubId()))
                .flatMap(b -> billing.querySkuDetails(VocaberrySubscriptions.getInstance().getPromocodedSubId()))
                .flatMap(b -> billing.querySkuDetails(VocaberrySubscriptions.getInstance().getYearSubId()))
                .flatMap(b -> billing.querySkuDetails(VocaberrySubscriptions.getInstance().getMonthSubId()))
                .flatMap(b -> billing.querySkuINAPP(VocaberrySubscriptions.getInstance().getLifetimeInnappId()))
                .subscribe(b -> {
                }, e -> {
                    Log.e("VB_ERROR", e.getMessage(), e);
                    FirebaseCrash.report(e);
                });
    }

    /**
     * Returns the variant chosen in initBilling, or null before onCreate has run.
     */
    public Billing getBillingForDevice() {
        return billing;
    }

}
