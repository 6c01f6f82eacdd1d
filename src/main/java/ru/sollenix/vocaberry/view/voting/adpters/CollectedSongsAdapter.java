/*
 * Binds SongForVotes items to item_collected_song rows. Every holder gets the song, the parent's
 * context, the untilSaturday value and the shared callback. The adapter keeps its own list, which
 * updateList replaces wholesale.
 */
package ru.sollenix.vocaberry.view.voting.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.interfaces.ISongCallback;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;
import ru.sollenix.vocaberry.view.voting.viewHolders.CollectedSongViewHolder;

public class CollectedSongsAdapter extends RecyclerView.Adapter<CollectedSongViewHolder> {

    /**
     * Captured in onCreateViewHolder, so it stays null until the first holder is created, which
     * always happens before any bind.
     */
    private Context context;
    private List<SongForVotes> collectedSongs;
    private int untilSaturday;
    private ISongCallback iSongCallback;

    public CollectedSongsAdapter(List<SongForVotes> collectedSongs, ISongCallback iSongCallback, int untilSaturday) {
        // Copied, so the clear and addAll in updateList never modify the caller's list.
        this.collectedSongs = new ArrayList<>(collectedSongs);
        this.untilSaturday = untilSaturday;
        this.iSongCallback = iSongCallback;
    }

    @Override
    public int getItemCount() {
        return collectedSongs.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder from one position for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public boolean isNotEmptyList() {
        return collectedSongs != null && !collectedSongs.isEmpty();
    }


    @Override
    public void onBindViewHolder(CollectedSongViewHolder holder, int position) {
        holder.bind(collectedSongs.get(position), context, untilSaturday, iSongCallback);
    }


    @Override
    public CollectedSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collected_song,
                        parent,
                        false);
        return new CollectedSongViewHolder(view);
    }

    /**
     * Replaces every item and redraws all rows. A null list makes addAll throw.
     */
    public void updateList(List<SongForVotes> newList) {
        collectedSongs.clear();
        collectedSongs.addAll(newList);
        notifyDataSetChanged();
    }

}
