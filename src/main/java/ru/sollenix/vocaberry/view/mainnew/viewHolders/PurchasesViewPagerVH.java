/*
 * Holder for a purchase page in a pager. It looks up its item_card CardView and exposes it through
 * getItemCard, so other code can reach the card directly.
 */
package ru.sollenix.vocaberry.view.mainnew.viewHolders;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.models.FbPurchaseInfo;

public class PurchasesViewPagerVH extends RecyclerView.ViewHolder {

    private CardView itemCard;

    public PurchasesViewPagerVH(View view) {
        super(view);
        itemCard = view.findViewById(R.id.item_card);
    }

    public void bind(FbPurchaseInfo item) {
    }

    /**
     * Returns null if the inflated layout has no view with the item_card id.
     */
    public CardView getItemCard() {
        return itemCard;
    }
}
