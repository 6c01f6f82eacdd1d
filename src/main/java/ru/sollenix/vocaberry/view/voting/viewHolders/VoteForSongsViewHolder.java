/*
 * Binds one song row in the voting list. The user's votes for the song are compared with the
 * shared target from NumberOfVotes, and the resulting percentage drives both progress views. It
 * also chooses between a completed state (check icon, white number) and a pending state (remaining
 * count and like icon). The row shows a two-digit, one-based position number and loads the cover
 * with Glide.
 */
package ru.sollenix.vocaberry.view.voting.viewHolders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.customView.CustomCircleProgress;
import ru.sollenix.vocaberry.view.voting.customView.CustomLinearProgress;
import ru.sollenix.vocaberry.view.voting.interfaces.ISongCallback;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;
import ru.sollenix.vocaberry.view.voting.repository.NumberOfVotes;

public class VoteForSongsViewHolder extends RecyclerView.ViewHolder{

    private ConstraintLayout itemLayout;
    private TextView number;
    private CircleImageView preview;
    private CustomCircleProgress circleProgress;
    private CustomLinearProgress customLinearProgress;
    private ImageView icSuccess;
    private TextView title;
    private TextView numberVotesRemaining;
    private TextView description;
    private ImageView icLike;


    public VoteForSongsViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.item);
        number = itemView.findViewById(R.id.number_song);
        preview = itemView.findViewById(R.id.preview_song);
        circleProgress = itemView.findViewById(R.id.progress);
        customLinearProgress = itemView.findViewById(R.id.linear_progress);
        title = itemView.findViewById(R.id.title);
        numberVotesRemaining = itemView.findViewById(R.id.number_votes_remaining);
        description = itemView.findViewById(R.id.description);
        icSuccess = itemView.findViewById(R.id.ic_success);
        icLike = itemView.findViewById(R.id.ic_like);
    }

    public void bind(Context context, final SongForVotes song, int position, ISongCallback iSongCallback){
        // The same target applies to every row, so all rows measure progress against one number.
        int targetNumberVotes = NumberOfVotes.getInstance().getCount();
        int userCount = song.getUserCount();
        int progress = getProgress(targetNumberVotes, userCount);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iSongCallback.onSongClick(song);
            }
        });
        // Reaching or passing the target selects the completed state; for example, 12 votes
        // against a target of 10 gives 120.
        if (progress >= 100) {
            numberVotesRemaining.setVisibility(View.INVISIBLE);
            icLike.setVisibility(View.INVISIBLE);
            icSuccess.setVisibility(View.VISIBLE);
            number.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            icSuccess.setVisibility(View.INVISIBLE);
            number.setTextColor(Color.parseColor("#353535"));
            // Shows how many votes are left, for example a target of 10 and 3 user votes gives 7.
            numberVotesRemaining.setText(context.getString(R.string.yet,(targetNumberVotes - userCount)));
            numberVotesRemaining.setVisibility(View.VISIBLE);
            icLike.setVisibility(View.VISIBLE);
        }

        title.setText(song.getName());
        description.setText(song.getArtist());
        circleProgress.setProgress(progress);
        customLinearProgress.setProgress(progress);
        // Converts the zero-based adapter position to a one-based display number.
        position ++;
        String num = "0" + position;
        // Pads to two digits: position 0 shows "01" and 8 shows "09"; at 9 the number is 10, "010"
        // is replaced by "10", and larger numbers are shown as they are.
        if (!num.equals("" + position) && position >= 10) {
            num = String.valueOf(position);
        }
        String number = num;
        this.number.setText(number);

        Glide.with(context)
                .load(song.getImage())
                .into(preview);
    }

    /**
     * Integer percentage rounded down, for example 3 * 100 / 10 = 30; multiplying before dividing
     * keeps the fraction from being lost.
     */
    private int getProgress(int targetNumberVotes, int userCount) {
        return userCount * 100 / targetNumberVotes;
    }

}
