/*
 * Shows price-description strings, one item_prices_desc row each, through PricesDescVH. The list
 * is copied on construction, and each row is told whether it is the last one.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.viewHolders.PricesDescVH;

public class PricesDescAdapter extends RecyclerView.Adapter<PricesDescVH> {

    private List<String> listPricesDesc;
    private Context context;

    public PricesDescAdapter(List<String> listPricesDesc){
        // Copying keeps the count fixed against later edits to the caller's list.
        this.listPricesDesc = new ArrayList<>(listPricesDesc);
    }

    @Override
    public int getItemCount() {
        return listPricesDesc.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PricesDescVH holder, int position) {
        // Last-row flag: with 3 entries only position 2 gets true.
        holder.bind(listPricesDesc.get(position),position == listPricesDesc.size() - 1);
    }

    @NonNull
    @Override
    public PricesDescVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View viewPricesDesc = LayoutInflater.from(context).inflate(R.layout.item_prices_desc,parent,false);
        return new PricesDescVH(viewPricesDesc);
    }
}
