/*
 * Combines a circular progress bar and a tick image from an inflated layout and shows one or the
 * other depending on the mode. Progress and mode are read from XML attributes once in init. Mode
 * has no setter, so afterwards setProgress is the entry point: it clamps to 0..100 and dispatches
 * on the mode to choose which child is visible.
 */
package ru.sollenix.vocaberry.view.mainnew.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dinuscxj.progressbar.CircleProgressBar;

import ru.sollenix.vocaberry.R;

public class PercentageProgressBar extends ConstraintLayout {
    public static final int PROGRESS = 0;
    public static final int NO_PROGRESS = 1;

    private CircleProgressBar circleProgressBar;
    private AppCompatImageView ivTick;
    private int currentProgress;
    private int mode;

    public PercentageProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public PercentageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PercentageProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_progress_bar_percentage, this, true);

        ivTick = root.findViewById(R.id.iv_tick);
        circleProgressBar = root.findViewById(R.id.progress_circle_bar);
        currentProgress = 0;
        mode = PROGRESS;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PercentageProgressBar);
            currentProgress = ta.getInt(0, 0);
            mode = ta.getInt(1, PROGRESS);
            ta.recycle();
        }
        // Mode must already be assigned here, since setProgress dispatches on it. This call also
        // clamps the attribute value.
        setProgress(currentProgress);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        if (progress < 0) progress = 0;
        else if (progress > 100) progress = 100;
        currentProgress = progress;
        applyProgressChanged();
    }

    private void applyProgressChanged() {
        // There is no default branch, so a mode other than PROGRESS or NO_PROGRESS changes no
        // visibility.
        switch (mode) {
            case NO_PROGRESS:
                setInNoProgressMode();
                break;
            case PROGRESS:
                setInProgressMode();
        }
    }

    private void setInProgressMode() {
        // The tick replaces the circle only at exactly 100. After clamping, that means any input
        // of 100 or more.
        if (currentProgress < 100) {
            ivTick.setVisibility(View.GONE);
            circleProgressBar.setVisibility(View.VISIBLE);
        } else {
            ivTick.setVisibility(View.VISIBLE);
            circleProgressBar.setVisibility(View.GONE);
        }
        circleProgressBar.setProgress(currentProgress);
    }

    public void setInNoProgressMode() {
        // Any progress above 0 counts as done and shows the tick, and the circle is held at 0 in
        // both cases. Because the method is public, it can be called directly, in which case it
        // ignores the mode field.
        if (currentProgress > 0) {
            ivTick.setVisibility(View.VISIBLE);
            circleProgressBar.setVisibility(View.GONE);
        } else {
            ivTick.setVisibility(View.GONE);
            circleProgressBar.setVisibility(View.VISIBLE);
        }
        circleProgressBar.setProgress(0);
    }

    @IntDef({
            PROGRESS,
            NO_PROGRESS
    })
    public @interface Mode {
    }
}
