/*
 * Lists subscription offers from either a Huawei list or a Google list, choosing by
 * App.getInstance().isHuaweiDevice() on every count and bind. Each constructor fills only one list
 * and its callback and leaves the other pair null, so the constructor used must match that device
 * check. Each bind hands the item and its callback to SubscriptionViewHolder's huaweiBind or
 * googleBind.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.main.ISubsGoogleCallback;
import ru.sollenix.vocaberry.view.main.ISubsHuaweiCallback;
import ru.sollenix.vocaberry.view.mainnew.models.AppGoogleSubscriptions;
import ru.sollenix.vocaberry.view.mainnew.models.AppHuaweiSubscription;
import ru.sollenix.vocaberry.view.mainnew.viewHolders.SubscriptionViewHolder;

public class SubscriptionsAdapter extends RecyclerView.Adapter<SubscriptionViewHolder> {

    /**
     * Set only by the Huawei constructor and passed to every huaweiBind call.
     */
    private ISubsHuaweiCallback iSubsHuaweiCallback;
    private List<AppHuaweiSubscription> listHuaweiSubscription;
    /**
     * Set only by the Google constructor and passed to every googleBind call.
     */
    private ISubsGoogleCallback iSubsGoogleCallback;
    private List<AppGoogleSubscriptions> listGoogleSubscription;

    private Context context;

    public SubscriptionsAdapter(List<AppGoogleSubscriptions> listGoogleSubscription,
                                ISubsGoogleCallback iSubsGoogleCallback) {

        this.listGoogleSubscription = listGoogleSubscription;
        this.iSubsGoogleCallback = iSubsGoogleCallback;
    }


    public SubscriptionsAdapter(List<AppHuaweiSubscription> listHuaweiSubscription,
                                ISubsHuaweiCallback iSubsHuaweiCallback) {

        this.listHuaweiSubscription = listHuaweiSubscription;
        this.iSubsHuaweiCallback = iSubsHuaweiCallback;
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.items_subsctiption, parent, false);

        return new SubscriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        // getItemCount uses the same device check, so position always falls within the size of the
        // list read here.
        if (App.getInstance().isHuaweiDevice()) {
            holder.huaweiBind(listHuaweiSubscription.get(position), iSubsHuaweiCallback);
        } else {
            holder.googleBind(listGoogleSubscription.get(position), iSubsGoogleCallback);
        }
    }

    @Override
    public int getItemCount() {
        // Counts whichever list the device check selects. If the other constructor created the
        // adapter, that list is null and this call throws a NullPointerException.
        return (App.getInstance().isHuaweiDevice()
                ? listHuaweiSubscription : listGoogleSubscription).size();
    }
}
