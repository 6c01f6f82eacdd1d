package ru.sollenix.vocaberry.view.mainnew.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with an optional item-click listener that
 * subclasses wire to their rows.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> items;
    private OnItemClickListener itemClickListener;

    public BaseAdapter() {
        this(new ArrayList<>());
    }

    public BaseAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows the given items in place of the current ones.
     */
    public void replace(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onProClick();
    }
}
