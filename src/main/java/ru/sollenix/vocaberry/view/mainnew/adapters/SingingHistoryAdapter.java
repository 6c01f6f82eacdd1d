/*
 * Shows singing-history items in a RecyclerView, passing each SingingHistoryViewHolder its item,
 * the shared callback and first/last flags. update replaces the contents of the list handed to the
 * constructor and redraws every row.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.ItemSingingHistory;
import ru.sollenix.vocaberry.view.ItemSingingHistoryCallback;
import ru.sollenix.vocaberry.view.mainnew.viewHolders.SingingHistoryViewHolder;

public class SingingHistoryAdapter extends RecyclerView.Adapter<SingingHistoryViewHolder> {

    private List<ItemSingingHistory> itemSingingHistories;
    private ItemSingingHistoryCallback itemSingingHistoryCallback;
    private Context context;

    public SingingHistoryAdapter(List<ItemSingingHistory> itemSingingHistoryList, ItemSingingHistoryCallback itemSingingHistoryCallback){
        // The caller's list is kept, not copied, so update also changes that list.
        this.itemSingingHistories = itemSingingHistoryList;
        this.itemSingingHistoryCallback = itemSingingHistoryCallback;
    }

    @Override
    public int getItemCount() {
        return itemSingingHistories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Per-position view types stop holders being recycled across positions.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull SingingHistoryViewHolder holder, int position) {
        // Flags come from indexOf, which finds the first equal element: in [A, B, A] with equal
        // A's, position 2 gets isFirst true and isLast false.
        boolean isFirst = itemSingingHistories.indexOf(itemSingingHistories.get(position)) == 0;
        boolean isLast = itemSingingHistories.indexOf(itemSingingHistories.get(position)) == itemSingingHistories.size() - 1;
        holder.bind(itemSingingHistories.get(position),itemSingingHistoryCallback,isFirst,isLast);
    }

    @NonNull
    @Override
    public SingingHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_singing_history,parent,false);
        return new SingingHistoryViewHolder(view);
    }
    /**
     * Clears and refills the same list object, then notifies a full redraw.
     */
    public void update(List<ItemSingingHistory> itemSingingHistoryList) {
        itemSingingHistories.clear();
        itemSingingHistories.addAll(itemSingingHistoryList);
        notifyDataSetChanged();
    }
}
