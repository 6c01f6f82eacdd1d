/*
 * Compound view that inflates song_voting_progress into itself. It forwards a vote-count string
 * and a divider progress value to the two child views it finds there.
 */
package ru.sollenix.vocaberry.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.customView.DividerProgress;

public class SongVotingProgress extends FrameLayout {

    private DividerProgress dividerProgress;
    private TextView txtCount;

    public SongVotingProgress(Context context) {
        super(context);
        init();
    }

    public SongVotingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SongVotingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so both child references are set once construction ends. If
     * the layout lacks progress_divider or txt_count, findViewById returns null and the setters
     * below throw NullPointerException.
     */
    private void init() {
        inflate(getContext(), R.layout.song_voting_progress, this);
        dividerProgress = findViewById(R.id.progress_divider);
        txtCount = findViewById(R.id.txt_count);
    }

    public void serUserVotes(String userVotes) {
        txtCount.setText(userVotes);
    }

    /**
     * Passes the value straight to DividerProgress.setCurrentWidth with no range check.
     */
    public void setDividerProgress(float progress) {
        dividerProgress.setCurrentWidth(progress);
    }
}
