package ru.sollenix.vocaberry.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.voting.utils.VotingHelper;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @After
    public void closeStore() {
        PaidStore.close();
        VotingHelper.isHasPurchase = false;
    }

    @Test
    public void aPurchaseOnTheSubscriptionScreenHidesTheMainScreensProButtonAtOnce() {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        // The connectivity broadcast a device delivers to the app's receiver at once (it is sticky) loads the purchases.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        View pro = main.get().findViewById(R.id.iv_pro);
        assertEquals(View.VISIBLE, pro.getVisibility());

        PaidStore.open();
        pro.performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        SubscriptionActivity subscriptions = Robolectric.buildActivity(SubscriptionActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = subscriptions.findViewById(R.id.variants_subscriptions_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_lifetime_innapp).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(subscriptions.isFinishing());
        assertEquals(View.INVISIBLE, pro.getVisibility());
    }
}
