/*
 * Binds one collected song to a recycler list row. The constructor looks up the row's views once,
 * and bind fills them for each song it is given. bind shows the name and artist, a pluralized day
 * count and the cover image, and routes taps on the row to the supplied callback.
 */
package ru.sollenix.vocaberry.view.voting.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.interfaces.ISongCallback;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;

public class CollectedSongViewHolder extends RecyclerView.ViewHolder {

    private ConstraintLayout item;
    private CircleImageView previewCollectedSong;

    private TextView nameArtistCollectedSong;
    private TextView nameCollectedSong;
    private TextView txtUntilSaturday;


    public CollectedSongViewHolder(View itemView) {
        super(itemView);
        item = itemView.findViewById(R.id.item);
        txtUntilSaturday = itemView.findViewById(R.id.time_collected_song);
        previewCollectedSong = itemView.findViewById(R.id.preview_song);
        nameArtistCollectedSong = itemView.findViewById(R.id.name_artist_collected_song);
        nameCollectedSong = itemView.findViewById(R.id.name_collected_song);
    }

    /**
     * Called again each time the row is recycled; each call replaces the click listener, so a tap
     * always opens the song currently bound rather than an earlier one.
     */
    public void bind(SongForVotes collectedSong, Context context, int untilSaturday, ISongCallback iSongCallback) {
        item.setOnClickListener(e -> iSongCallback.openAboutSong(collectedSong));
        nameCollectedSong.setText(collectedSong.getName());
        nameArtistCollectedSong.setText(collectedSong.getArtist());
        // getQuantityString selects the plural form from untilSaturday and also formats that
        // number into the text, so 1 and 3 can produce differently inflected words.
        txtUntilSaturday.setText(context.getResources().getQuantityString(R.plurals.plurals_collected_day, untilSaturday, untilSaturday));
        // The placeholder shows until the image arrives; override decodes it at 600 by 600, and
        // DiskCacheStrategy.ALL caches both the source and the resized result on disk.
        Glide.with(context)
                .load(collectedSong.getImage())
                .apply(new RequestOptions()
                        .placeholder(context.getResources().getDrawable(R.drawable.preview_song))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(600, 600))
                .into(previewCollectedSong);
    }
}
