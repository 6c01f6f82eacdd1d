/*
 * Binds one comment row: an author avatar or initials, the author name, the text, the formatted
 * time and the vote count.
 */
package ru.sollenix.vocaberry.view.voting.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.models.Comments;
import ru.sollenix.vocaberry.view.voting.utils.VotingHelper;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    private TextView userNameShort;
    private CircleImageView userPreview;
    private TextView authorName;
    private TextView amountVotes;
    private TextView comment;
    private TextView txtTime;

    public CommentViewHolder(View itemView) {
        super(itemView);
        userNameShort = itemView.findViewById(R.id.user_name_short);
        userPreview = itemView.findViewById(R.id.user_preview);
        authorName = itemView.findViewById(R.id.author_name);
        amountVotes = itemView.findViewById(R.id.amount_votes);
        comment = itemView.findViewById(R.id.comment);
        txtTime = itemView.findViewById(R.id.txt_time);
    }

    public void bind(Context context, Comments comments) {
        // Null name and text become "", so the initials helper and setText never receive null.
        String name = (comments.getName() != null) ? comments.getName() : "";
        String commentText = (comments.getText() != null) ? comments.getText() : "";
        String shortName = VotingHelper.getShortName(name);
        String votes = String.valueOf(comments.getVotes());
        // With an avatar URL, the image is loaded and the initials are hidden; otherwise the
        // pending or old image is cleared, so a recycled row does not keep a previous author's
        // avatar, and the initials are shown.
        if (comments.getAvatar() != null && !comments.getAvatar().isEmpty()) {
            // INVISIBLE keeps the initials' layout space, so the row size does not change between
            // the two cases.
            userNameShort.setVisibility(View.INVISIBLE);
            Glide.with(context)
                    .load(comments.getAvatar())
                    .into(userPreview);
        } else {
            Glide.with(context).clear(userPreview);
            userNameShort.setText(shortName);
            userNameShort.setVisibility(View.VISIBLE);
        }
        txtTime.setText(comments.getTimestamp());
        comment.setText(commentText);
        authorName.setText(name);
        amountVotes.setText(votes);
    }
}
