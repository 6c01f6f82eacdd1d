/*
 * Shows SongModel rows in song_item data-binding layouts, sets top or bottom dp margins by
 * position and hands each row's model to its binding. The popup button on each row builds a
 * PopupMenu from R.menu.popup_menu and shows it through MenuPopupHelper with icons forced visible.
 * Popups and toasts use the context captured in onCreateViewHolder. The margins use the
 * application instance's display metrics through setMargins and convertDpToPixel.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.SongItemBinding;
import ru.sollenix.vocaberry.view.mainnew.base.BaseAdapter;
import ru.sollenix.vocaberry.view.mainnew.models.SongModel;

public class SongsAdapter extends BaseAdapter<SongModel, SongsAdapter.SongsHolder> {

    /**
     * Captured from the parent in onCreateViewHolder and read later by the popup click handlers,
     * so it is the context of the last parent that created a holder.
     */
    private Context context;
    private OnPopupClickListener onPopupClickListener;

    public SongsAdapter(List<SongModel> list) {
        super(list);
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    @Override
    public SongsAdapter.SongsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SongItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.song_item, parent, false);
        this.context = parent.getContext();

        return new SongsHolder(binding);
    }

    @Override
    public void onBindViewHolder(SongsAdapter.SongsHolder holder, int position) {
        final SongModel item = getItem(position);

        // Each branch sets all four margins, because a recycled holder keeps the margins of its
        // previous position. Index 0 gets 32 dp on top, and index 9 gets no top margin with 8 dp
        // at the bottom. Every other index gets 8 dp on top. The indexes are fixed, not derived
        // from the list size.
        switch (position) {
            case 0:
                SongsAdapter.setMargins(holder.binding.songItem, 0, 32, 0, 0);
                break;

            case 9:
                SongsAdapter.setMargins(holder.binding.songItem, 0, 0, 0, 8);
                break;

            default:
                SongsAdapter.setMargins(holder.binding.songItem, 0, 8, 0, 0);
                break;
        }

        // Passes the model to the layout's data-binding variable; song_item, not this method,
        // decides which of its values are shown.
        holder.binding.setSongModel(item);

        holder.binding.ivPopup.setOnClickListener(view -> {
            // Each tap builds a new PopupMenu anchored to the tapped button.
            PopupMenu popupMenu = new PopupMenu(context, view);
                    // Every branch ends with the handler returning false, so no item click is
                    // reported as consumed.
                    popupMenu.setOnMenuItemClickListener((item1) -> {
                        switch (item1.getItemId()) {
                            case R.id.item1:
                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                                break;

                            case R.id.item2:
                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                                break;

                            case R.id.item3:
                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                                break;

                            case R.id.item4:
                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();

                                return false;
                        }

                        return false;
                    });

                    // The menu is inflated after the click listener is attached; both steps must
                    // be done before the helper shows it.
                    popupMenu.inflate(R.menu.popup_menu);
                    // Showing through MenuPopupHelper instead of popupMenu.show lets
                    // setForceShowIcon display the item icons. The cast relies on the PopupMenu's
                    // menu being a MenuBuilder.
                    MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) popupMenu.getMenu(), view);
                    menuHelper.setForceShowIcon(true);
                    menuHelper.show();
                });
    }

    /**
     * Leaves views whose layout params have no margins unchanged. Otherwise it converts each dp
     * value to pixels and requests a layout so the margins apply.
     */
    private static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(SongsAdapter.convertDpToPixel(left, App.getInstance()),
                    SongsAdapter.convertDpToPixel(top, App.getInstance()),
                    SongsAdapter.convertDpToPixel(right, App.getInstance()),
                    SongsAdapter.convertDpToPixel(bottom, App.getInstance()));
            view.requestLayout();
        }
    }
    /*
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return An int value to represent px equivalent to dp depending on device density
     */
    private static int convertDpToPixel(float dp, Context context){
        // Multiplies by densityDpi / 160 and truncates, so 8 dp at 480 dpi gives 24 px. At 440 dpi
        // the factor is 2.75, and 1 dp becomes 2 px after the cast.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return (int)px;
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    class SongsHolder extends RecyclerView.ViewHolder {
        SongItemBinding binding;
        SongsHolder(SongItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public interface OnPopupClickListener {
        void onPopupClick(View view);
    }
}
