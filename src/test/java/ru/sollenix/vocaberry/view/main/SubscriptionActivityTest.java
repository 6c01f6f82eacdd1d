/*
 * Walks from the main screen's PRO button to the subscription screen, with PaidStore opened before
 * the purchase each test expects to go through. One test buys the first plan and checks that the
 * same PRO view on the still-living main screen turns invisible. The other opens the promo dialog,
 * where a wrong code is rejected with a toast and cleared, and today's code from PromocodeHash
 * finishes the screen.
 */
package ru.sollenix.vocaberry.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Locale;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.utils.PromocodeHash;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.voting.utils.VotingHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionActivityTest {

    /**
     * Runs after each test so that the store state and VotingHelper's static purchase flag do not
     * carry into the next test in the process.
     */
    @After
    public void closeStore() {
        PaidStore.close();
        VotingHelper.isHasPurchase = false;
    }

    @Test
    public void aPurchaseOnTheSubscriptionScreenHidesTheMainScreensProButtonAtOnce() {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        View pro = main.get().findViewById(R.id.iv_pro);
        PaidStore.open();
        SubscriptionActivity subscriptions = openFromProButton(main);
        RecyclerView list = subscriptions.findViewById(R.id.variants_subscriptions_list);
        // findViewHolderForAdapterPosition returns null if row 0 is not laid out, and this line
        // would then throw.
        Tappable.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_lifetime_innapp));

        assertTrue(subscriptions.isFinishing());
        assertEquals(View.INVISIBLE, pro.getVisibility());
    }

    @Test
    public void thePromoCodeCardOpensThePromoDialogWhereTodaysTypedCodeStartsThePromoPurchase() {
        SubscriptionActivity subscriptions = openFromProButton(Robolectric.buildActivity(NewMainActivity.class).setup());
        RecyclerView list = subscriptions.findViewById(R.id.variants_subscriptions_list);
        // Row 3 must fit on the 480x800 screen set by @Config, or its holder is null.
        Tappable.tap(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_promocoded_sub_id));
        Dialog promo = ShadowDialog.getLatestDialog();
        // the whole offer on one line, as wide as a dialog shows
        assertEquals(1, ((TextView) promo.findViewById(R.id.btnMonthFree)).getLineCount());

        Tappable.tap(promo.findViewById(R.id.btnRepost));
        EditText input = promo.findViewById(R.id.inputPromo);
        assertEquals(View.VISIBLE, input.getVisibility());

        // zzzz is not today's code, so the dialog must show the wrong_value toast and empty the
        // field.
        type(input, "zzzz");
        assertEquals(subscriptions.getString(R.string.wrong_value), ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());

        // Clearing the toast record means the null check below sees only toasts from the second
        // code.
        ShadowToast.reset();
        PaidStore.open();
        // The code is built from the current date when the test runs, and Locale.US keeps the
        // lowercasing independent of the default locale.
        type(input, PromocodeHash.shortMd5(new Date()).toLowerCase(Locale.US));
        assertNull(ShadowToast.getTextOfLatestToast());
        // the promo subscription's purchase went through, so the screen closes
        assertTrue(subscriptions.isFinishing());
    }

    /** Opens the subscription screen from the main screen's PRO button, once the app has loaded the purchases. */
    private static SubscriptionActivity openFromProButton(ActivityController<NewMainActivity> main) {
        // The connectivity broadcast a device delivers to the app's receiver at once (it is sticky) loads the purchases.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Draining the looper delivers the broadcast, and any work it posts, before the PRO
        // button's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View pro = main.get().findViewById(R.id.iv_pro);
        assertEquals(View.VISIBLE, pro.getVisibility());
        Tappable.tap(pro);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is paused and stopped as if the subscription screen covered it, but it
        // is not destroyed, so the first test can still read its PRO view.
        main.pause().stop();
        SubscriptionActivity subscriptions = Robolectric.buildActivity(SubscriptionActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return subscriptions;
    }

    /** Types the text one key at a time, as a keyboard does. */
    private static void type(EditText input, String text) {
        // The virtual keyboard map turns each character into its key events, so the field receives
        // input as it would from a real keyboard.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            // The looper is drained after every key so that listeners reacting to each change run
            // before the next key arrives.
            input.dispatchKeyEvent(key);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
