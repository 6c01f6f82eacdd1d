package ru.sollenix.vocaberry;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.PurchaseVerifier;

import java.util.ArrayList;

import ru.sollenix.vocaberry.view.mainnew.utils.HeadphonesPlugReceiver;
import ru.sollenix.vocaberry.view.settings.LocaleManager;

/**
 * Process-wide base of App: holds the application context, the headphone state that
 * HeadphonesPlugReceiver keeps current, and the Checkout billing object.
 */
public class LibApp extends Application {
    private static LibApp context;
    private final MutableLiveData<Boolean> liveUseHeadphones = new MutableLiveData<>(false);
    private Billing billing;

    public static Context context() {
        return context;
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public void onCreate() {
        context = this;
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(new HeadphonesPlugReceiver(), filter);
    }

    public Billing getBilling() {
        if (billing == null) {
            billing = new Billing(this, new Billing.DefaultConfiguration() {
                @Override
                public String getPublicKey() {
                    // Checkout asks for a non-empty value; the store's key is not here, and this is none
                    return "no store key";
                }

                /**
                 * With no store key, Checkout gets a verifier that accepts no purchase: every pro
                 * check stays unpaid.
                 */
                @Override
                public PurchaseVerifier getPurchaseVerifier() {
                    return (purchases, listener) -> listener.onSuccess(new ArrayList<>());
                }
            });
        }
        return billing;
    }

    public LiveData<Boolean> getLiveUseHeadphones() {
        return liveUseHeadphones;
    }

    public boolean isHeadphonesIsConnect() {
        return Boolean.TRUE.equals(liveUseHeadphones.getValue());
    }

    public void setUseHeadPhones(boolean isUse) {
        liveUseHeadphones.postValue(isUse);
    }

    /**
     * True only in the karaoke app built on the same library.
     */
    public boolean isKaraoke() {
        return false;
    }

    public void changeLocale(Configuration configuration) {
        LocaleManager.updateResources(this, LocaleManager.getCurrentLanguage(this));
    }

    public void appRated() {
        getSharedPreferences("SHARED_SETTINGS", MODE_PRIVATE).edit().putBoolean("APP_RATED", true).apply();
    }
}
