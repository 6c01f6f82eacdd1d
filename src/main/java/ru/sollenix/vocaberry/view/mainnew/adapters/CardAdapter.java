/*
 * Contract for paged adapters that expose their CardViews, base elevation and default height to
 * elevation-aware callers.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import androidx.cardview.widget.CardView;

import java.util.List;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    List<CardView> getAllViewCards();

    int getDefaultHeight();

    int getItemCount();

}
