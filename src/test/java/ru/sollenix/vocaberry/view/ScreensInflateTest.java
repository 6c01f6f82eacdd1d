/*
 * Smoke-tests two screens under Robolectric. The subscription activity must find its back button
 * and its plan list, and the device billing must report no purchase. The voice hits adapter must
 * inflate a row that holds its card and its result text.
 */
package ru.sollenix.vocaberry.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.main.SubscriptionActivity;
import ru.sollenix.vocaberry.view.mainnew.adapters.VoiceHitsAdapter;
import ru.sollenix.vocaberry.view.mainnew.base.BaseAdapter;

@RunWith(RobolectricTestRunner.class)
public class ScreensInflateTest {

    @Test
    public void subscriptionScreenBindsItsViewsAndTheUserHasNotPaid() {
        Activity activity = Robolectric.setupActivity(SubscriptionActivity.class);
        assertNotNull(activity.findViewById(R.id.btn_back));
        assertNotNull(activity.findViewById(R.id.variants_subscriptions_list));
        assertFalse(App.getInstance().getBillingForDevice().isPurchased());
    }

    @Test
    public void voiceHitRowIsInflatedThroughItsDataBinding() {
        // The activity only gives a context for the RecyclerView parent below.
        Activity activity = Robolectric.setupActivity(SubscriptionActivity.class);
        // The listener does nothing, because this test only inflates a row and clicks nothing.
        VoiceHitsAdapter adapter = new VoiceHitsAdapter(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onProClick() {
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is called directly with view type 0, holding no data and with no layout
        // pass, so this checks only that the row layout inflates and binds.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        assertNotNull(holder.itemView.findViewById(R.id.card));
        assertNotNull(holder.itemView.findViewById(R.id.tv_result));
    }
}
