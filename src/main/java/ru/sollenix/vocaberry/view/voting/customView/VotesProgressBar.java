/*
 * Compound view that inflates vote_progress into itself and exposes two setters. One sets the text
 * of the count label, and the other passes a width value to the DividerProgress.
 */
package ru.sollenix.vocaberry.view.voting.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.sollenix.vocaberry.sharedlibrary.R;

public class VotesProgressBar extends FrameLayout {

    private DividerProgress dividerProgress;
    private TextView txtCount;

    /**
     * All three constructors call init, so the child views exist whether the view is built in code
     * or inflated from XML.
     */
    public VotesProgressBar(Context context) {
        super(context);
        init();
    }

    public VotesProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VotesProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.vote_progress, this);

        dividerProgress = findViewById(R.id.progress_divider);
        txtCount = findViewById(R.id.txt_count);
    }

    public void serUserVotes(String userVotes) {
        txtCount.setText(userVotes);
    }

    /**
     * The value is passed unchanged to DividerProgress.setCurrentWidth.
     */
    public void setDividerProgress(float progress) {
        dividerProgress.setCurrentWidth(progress);
    }


}
