/*
 * Shows day notification choices as cards that can be switched between enabled and disabled as a
 * group. Disabling snapshots each day's selection into lastList and clears the live flags;
 * re-enabling restores that snapshot. A tap on an enabled row goes to ItemDayNotificationCallback,
 * and updateItem changes a single row's selection.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.models.DaysNotification;
import ru.sollenix.vocaberry.view.mainnew.notificationSettings.ItemDayNotificationCallback;

public class DaysNotificationAdapter extends RecyclerView.Adapter<DaysNotificationAdapter.DaysNotificationVH> {

    private List<DaysNotification> daysNotifications = new ArrayList<>();
    /**
     * Snapshot of selections taken when the list is disabled; until the first disable it holds the
     * same objects as daysNotifications.
     */
    private List<DaysNotification> lastList = new ArrayList<>();
    /**
     * Starts false, so rows are drawn disabled until enableItems(true) is called.
     */
    private boolean isEnableAdapter = false;
    private ItemDayNotificationCallback itemDayNotificationCallback;
    private Context context;

    public DaysNotificationAdapter(List<DaysNotification> daysNotificationList, ItemDayNotificationCallback itemDayNotificationCallback) {
        this.itemDayNotificationCallback = itemDayNotificationCallback;
        if(daysNotificationList != null) {
            daysNotifications.addAll(daysNotificationList);
            lastList.addAll(daysNotificationList);
        }
    }

    /**
     * Disabling copies each item into lastList before clearing its flag, so the snapshot keeps the
     * old selections; enabling swaps the live contents for the snapshot. Example: A chosen and B
     * not; enableItems(false) leaves both unchosen with lastList holding A=true, B=false, and
     * enableItems(true) brings A back as chosen. An empty list skips this and only updates the
     * flag. The returned list is the adapter's own live list.
     */
    public List<DaysNotification> enableItems(boolean isEnable){
        if(daysNotifications != null && !daysNotifications.isEmpty()){
            if(!isEnable){
                lastList.clear();
                for(DaysNotification daysNotification: daysNotifications){
                    lastList.add(new DaysNotification(daysNotification.getTitle(),daysNotification.isChoose(),daysNotification.getNumberDay()));
                    daysNotification.setChoose(false);
                }
            } else {
                daysNotifications.clear();
                daysNotifications.addAll(lastList);
            }
        }

        isEnableAdapter = isEnable;
        notifyDataSetChanged();
        return daysNotifications;
    }

    @Override
    public int getItemCount() {
        return daysNotifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never recycled onto another
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull DaysNotificationVH holder, int position) {
        holder.bind(daysNotifications.get(position),isEnableAdapter,position);
    }

    @NonNull
    @Override
    public DaysNotificationVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day,parent,false);
        return new DaysNotificationVH(view);
    }

    /**
     * Non-static so bind can read the adapter's context and callback.
     */
    public class DaysNotificationVH extends RecyclerView.ViewHolder {

        private TextView title;
        private CardView item;

        public DaysNotificationVH(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            item = itemView.findViewById(R.id.item);
        }

        public void bind(DaysNotification daysNotification,boolean isEnableAdapter, int position) {

            // The listener is set on every row, but only an enabled card is clickable, so a
            // disabled row does not fire it.
            item.setClickable(isEnableAdapter);
            item.setEnabled(isEnableAdapter);
            item.setOnClickListener(view -> {
                // Sends the position captured at bind time along with the day number.
                itemDayNotificationCallback.chooseItemDayNotification(daysNotification.getNumberDay(),position);
            });
            title.setText(daysNotification.getTitle());

            item.setCardBackgroundColor(
                    daysNotification.isChoose() ?
                            context.getResources().getColor(R.color.bg_choose_day): context.getResources().getColor(R.color.transparent));


            if(isEnableAdapter) {
                title.setTextColor(
                        daysNotification.isChoose() ?
                                context.getResources().getColor(R.color.choose_day_txt_color) : context.getResources().getColor(R.color.white));
            }else{
                title.setTextColor(context.getResources().getColor(R.color.disable_color_notification));
            }
        }
    }

    /**
     * List.get throws if position is out of range; rebinding just that row redraws its colors.
     */
    public void updateItem(int position, boolean isChoose){
        daysNotifications.get(position).setChoose(isChoose);
        notifyItemChanged(position);
    }
}
