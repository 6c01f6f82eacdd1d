/*
 * Shows song comments in a RecyclerView, one inflated row per item, passing each comment with the
 * parent's Context to CommentViewHolder.bind.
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
import ru.sollenix.vocaberry.view.voting.models.Comments;
import ru.sollenix.vocaberry.view.voting.viewHolders.CommentViewHolder;

public class CommentsSongAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    private List<Comments> comments;
    private Context context;

    public CommentsSongAdapter(List<Comments> comments) {
        // A null list becomes an empty one, so getItemCount and binding never touch null.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        this.comments = comments;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached because onBindViewHolder needs the Context but only receives the holder.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_song_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Comments comment = comments.get(position);
        holder.bind(context, comment);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

}
