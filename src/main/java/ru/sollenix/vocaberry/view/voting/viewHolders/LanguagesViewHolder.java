/*
 * Binds one language row: its title, a check mark shown only for chosen languages, and a row click
 * that reports the language id and item to the selection callback.
 */
package ru.sollenix.vocaberry.view.voting.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.interfaces.ILanguageSelection;
import ru.sollenix.vocaberry.view.voting.models.Language;

public class LanguagesViewHolder extends RecyclerView.ViewHolder{

    private ConstraintLayout itemLayout;
    private TextView title;
    private ImageView imgSuccess;

    public LanguagesViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.item_layout);
        title = itemView.findViewById(R.id.title);
        imgSuccess = itemView.findViewById(R.id.img_success);
    }

    public void bind(Language langItem, ILanguageSelection iLanguageSelection) {
        // Resets to hidden first, because a recycled row may still show the check mark from a
        // previous item.
        imgSuccess.setVisibility(View.INVISIBLE);
        if (langItem.getIsChoose()) {
            imgSuccess.setVisibility(View.VISIBLE);
        }
        title.setText(langItem.getTitle());

        // A new listener is set on each bind, so the click reports the item currently bound, not
        // an earlier one.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iLanguageSelection.onSelection(langItem.getId(), langItem);
            }
        });
    }
}
