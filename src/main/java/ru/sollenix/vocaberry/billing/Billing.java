/*
 * Connects an Activity or Fragment to the Checkout billing library and answers whether the user
 * has paid. The constructor builds a UiCheckout whose intent starter opens purchase screens from
 * that host. start() connects, and on first readiness it creates the purchase flow and loads all
 * purchases into an InventoryCallback. The checkIsPurchased variants then test those loaded
 * products, through PaidChecking or directly, and report to a PaymentListener. purchase() sends
 * results to the shared PurchaseListener, and the host must forward onActivityResult so the flow
 * can finish. The purchase and check methods read fields that are only set once start's readiness
 * callback has run.
 */
package ru.sollenix.vocaberry.billing;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.IntentStarter;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.UiCheckout;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.sharedlibrary.R;

public class Billing {

    /**
     * Annotation type used only to hold constants. They are the product-type strings passed to
     * purchase and the keys into the loaded products.
     */
    public @interface ProductType {

        String IN_APP = "inapp";
        String SUBSCRIPTION = "subs";
    }

    /**
     * True from the first readiness callback until stop(). Both start and the callback test it, so
     * init runs once per start/stop cycle.
     */
    private boolean isStarted = false;

    /**
     * Only one of activity and fragment is set, depending on which constructor was used;
     * initCheckout reads the one that matches.
     */
    private Activity activity;
    private Fragment fragment;
    private InventoryCallback inventoryCallback;
    private UiCheckout mCheckout;
    private PurchaseListener purchaseListener;

    public Billing(Activity activity) {
        this.activity = activity;
        initCheckout(BillingContextType.ACTIVITY);
    }

    public Billing(Fragment fragment) {
        this.fragment = fragment;
        initCheckout(BillingContextType.FRAGMENT);
    }

    public void start(final OnInventoryLoadedListener listener) {
        if (!isStarted) {
            // The one-argument onReady builds the inventory. The three-argument overload reports
            // support for each product type and shows a toast for an unsupported one.
            mCheckout.start(new Checkout.Listener() {
                @Override
                public void onReady(@Nonnull BillingRequests requests) {
                    // Tested again because the callback runs later than the outer check, and
                    // isStarted may have changed by then.
                    if (!isStarted) {
                        init(listener);
                        isStarted = true;
                    }
                }

                @Override
                public void onReady(@Nonnull BillingRequests requests, @Nonnull String product, boolean billingSupported) {
                    if (!billingSupported) {
                        Toast.makeText(LibApp.context(), LibApp.context().getString(R.string.billing_not_supported), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * The purchase flow is created here, before any purchase() call, because purchase() asks
     * mCheckout for it. The inventory then loads all purchases, and the results go to
     * inventoryCallback, which also receives the caller's listener.
     */
    private void init(OnInventoryLoadedListener listener) {
        inventoryCallback = new InventoryCallback(listener);
        purchaseListener = new PurchaseListener();
        mCheckout.createPurchaseFlow(purchaseListener);
        Inventory inventory = mCheckout.makeInventory();
        inventory.load(Inventory.Request.create().loadAllPurchases(), inventoryCallback);
    }

    /**
     * The InventoryCallback is given a null listener.
     */
    public void start() {
        start(null);
    }

    /**
     * Clearing isStarted lets a later start() run init again with fresh callbacks.
     */
    public void stop() {
        if (isStarted) {
            mCheckout.stop();
            isStarted = false;
        }
    }

    /**
     * Chooses the intent starter for the host the constructor stored. The default case falls back
     * to the activity.
     */
    private void initCheckout(BillingContextType type) {
        IntentStarter starter;
        switch (type) {
            case FRAGMENT:
                starter = new MyIntentStarter(fragment);
                break;
            case ACTIVITY:
            default:
                starter = new MyIntentStarter(activity);
                break;
        }

        // The checkout is tied to this object and to the application-wide billing instance that
        // LibApp provides.
        mCheckout = Checkout.forUi(starter, this, ((LibApp) LibApp.context()).getBilling());
    }

    /**
     * Products are read from inventoryCallback when this is called. whenReady then runs
     * PaidChecking once the checkout is ready, and any error becomes a toast.
     */
    public void checkIsPurchased(String sku, PaymentListener paymentListener) {
        PaidChecking paidChecking =
                new PaidChecking(sku, inventoryCallback.getProducts(), paymentListener,
                        () -> showErrorMessage());
        mCheckout.whenReady(paidChecking);
    }

    /**
     * Runs the check at once and passes null requests, which PaidChecking ignores. If no inventory
     * has loaded yet, the listener is never called.
     */
    public void checkIsPurchased(String[] sku, PaymentListener paymentListener) {
        if (inventoryCallback != null && inventoryCallback.getProducts() != null) {
            PaidChecking paidChecking =
                    new PaidChecking(sku, inventoryCallback.getProducts(), paymentListener,
                            () -> showErrorMessage());
            paidChecking.onReady(null);
        }
    }

    /**
     * When checkPayment is false, the listener gets paid() without anything being looked up.
     */
    public void checkIsPurchased(String sku, PaymentListener paymentListener, boolean checkPayment) {
        if (!checkPayment) paymentListener.paid();
        else checkIsPurchased(sku, paymentListener);
    }

    public void checkIsPurchased(String[] sku, PaymentListener paymentListener, boolean checkPayment) {
        if (!checkPayment) paymentListener.paid();
        else checkIsPurchased(sku, paymentListener);
    }

    /**
     * Tests for any in-app purchase at all, with no SKU given. For example, one purchased in-app
     * item of any SKU gives paid(), and subscriptions are not looked at.
     */
    public void checkIsPurchased(PaymentListener paymentListener, boolean checkPayment) {
        if (!checkPayment) paymentListener.paid();
        else {
            if (inventoryCallback.getProducts().get(ProductType.IN_APP).getPurchases().isEmpty()) {
                paymentListener.unpaid();
            } else if (!inventoryCallback.getProducts().get(ProductType.IN_APP).getPurchases().isEmpty()) {
                paymentListener.paid();
            }
        }
    }

    /**
     * Replaces the listener on the shared PurchaseListener, so only the latest caller hears the
     * result. The purchase request goes out once the checkout is ready, using the flow made in
     * init.
     */
    public void purchase(final String sku, final String productType, OnPurchaseListener listener) {
        purchaseListener.setOnPurchaseListener(listener);

        mCheckout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(@Nonnull BillingRequests requests) {
                requests.purchase(productType, sku, null, mCheckout.getPurchaseFlow());
            }
        });
    }

    private void showErrorMessage() {
        Toast.makeText(LibApp.context(), LibApp.context().getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
    }

    /**
     * The host's onActivityResult must call this, or the purchase flow never receives the result
     * from the purchase screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    private boolean packageNameEqualTo(String packageName) {
        return LibApp.context().getPackageName().equals(packageName);
    }

    private enum BillingContextType {
        ACTIVITY, FRAGMENT
    }

    /**
     * Exactly one of its two fields is non-null. When a fragment is set, the fragment launches the
     * screen and so receives the result in its own onActivityResult.
     */
    private static class MyIntentStarter implements IntentStarter {
        private final Activity mActivity;
        private final Fragment mFragment;

        MyIntentStarter(Fragment fragment) {
            mFragment = fragment;
            mActivity = null;
        }

        MyIntentStarter(@Nonnull Activity activity) {
            mActivity = activity;
            mFragment = null;
        }

        @Override
        public void startForResult(@Nonnull IntentSender intentSender, int request, @Nonnull Intent fillIntent) throws IntentSender.SendIntentException {
            if (mFragment != null) {
                mFragment.startIntentSenderForResult(intentSender, request, fillIntent, 0, 0, 0, null);
            } else if (mActivity != null) {
                mActivity.startIntentSenderForResult(intentSender, request, fillIntent, 0, 0, 0, null);
            } else {
                // Reached only when the starter was built with a null host.
                throw new IntentSender.SendIntentException("There is no Context!");
            }
        }
    }
}
