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
                    // Placeholder: an RSA key made here, whose private half was thrown away, so no purchase verifies; the store's key goes here
                    return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwzRMVuGAP+rBjv4CslGQb405VCU5P4hJFlH/a3+8Bs94HcdG5v4i8WJgjFQ1N7XeRkTHQSEnS1DCEkupJ3L5KFtKPOhR0DASHTixVSwZDd94dMaRSfKQeWwYb/TNKgSveA316KheOfKnQZEJbU+PSL7K1lUQAMNy31MEjvsDDx22AT+XrlcTu4Dl/STevtQRd7EIZ7ijxHA1J9/o1ULT7e8N69ihEMEr9Cq4Xr/qt39xRBVo9vJx8NeUyWHrAtKbZIx3fYhp2J9VC5PkOVXEuqxOYtGtWPjQOZomE2HqMFVo8PbYg11EQZuv0pSFtFmfhEI/ngxFyK6HNrID/t+raQIDAQAB";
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
