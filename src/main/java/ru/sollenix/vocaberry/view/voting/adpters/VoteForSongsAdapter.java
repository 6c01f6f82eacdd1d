/*
 * Shows songs for voting and filters them by a search query. The constructor keeps the caller's
 * list as the displayed list and copies its songs into allVoteForSongs, the unfiltered set that
 * search reads from. search rewrites the displayed list, reports through ISearchCallback whether
 * anything is left, and refreshes the view. Each row's holder gets the song, its position and the
 * song callback.
 */
package ru.sollenix.vocaberry.view.voting.adpters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.interfaces.ISearchCallback;
import ru.sollenix.vocaberry.view.voting.interfaces.ISongCallback;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;
import ru.sollenix.vocaberry.view.voting.viewHolders.VoteForSongsViewHolder;

public class VoteForSongsAdapter extends RecyclerView.Adapter<VoteForSongsViewHolder> {

    private List<SongForVotes> list;
    /**
     * A copy made at construction, so search always filters the original set even after the
     * displayed list has been narrowed.
     */
    private List<SongForVotes> allVoteForSongs;
    private ISongCallback iSongCallback;
    private Context context;

    public VoteForSongsAdapter(List<SongForVotes> list, ISongCallback iSongCallback) {
        this.list = list;
        allVoteForSongs = new ArrayList<>();
        allVoteForSongs.addAll(list);
        this.iSongCallback = iSongCallback;
    }

    @Override
    public VoteForSongsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_song_voting, parent, false);
        return new VoteForSongsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VoteForSongsViewHolder holder, int position) {
        holder.bind(context, list.get(position), position, iSongCallback);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void search(String query, ISearchCallback iSearchCallback) {
        // Queries of three or more characters filter and shorter ones restore everything. For
        // example, "ab" shows all songs, while "abb" keeps songs whose artist or name contains it,
        // ignoring case and surrounding spaces.
        if (query.length() > 2) {
            Log.e(VoteForSongsAdapter.class.getSimpleName(), "this search");
            List<SongForVotes> newDataTmp = new ArrayList<>();
            for (SongForVotes songForVotes : allVoteForSongs) {
                if (songForVotes.getArtist().trim().toLowerCase().contains(query.trim().toLowerCase())
                        || songForVotes.getName().trim().toLowerCase().contains(query.trim().toLowerCase())) {
                    newDataTmp.add(songForVotes);
                }
            }
            // This changes the list passed to the constructor, since the adapter holds that same
            // reference.
            list.clear();
            list.addAll(newDataTmp);
        } else {
            list.clear();
            list.addAll(allVoteForSongs);
        }
        // This runs for short queries too, so an empty starting list reports notFound.
        if (list.size() > 0) {
            iSearchCallback.found();
        } else {
            iSearchCallback.notFound();
        }
        notifyDataSetChanged();
    }

}
