/*
 * Fills a vertical LinearLayout with dot views inflated from R.layout.view_dot. The count and mode
 * are read once from XML attributes in init, which then dispatches on the mode. FIXED adds the
 * attribute count at once, while DEPENDENT_OF_WIDTH waits until after layout and derives the count
 * from the measured height.
 */
package ru.sollenix.vocaberry.view.mainnew.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import ru.sollenix.vocaberry.R;

public class DotsView extends LinearLayout {
    public static final int FIXED = 1;
    public static final int DEPENDENT_OF_WIDTH = 2;

    private int dotsCount;
    private int mode;
    LayoutInflater inflater;

    public DotsView(Context context) {
        super(context);
        init(context, null);
    }

    public DotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        this.setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);

        dotsCount = 0;
        mode = FIXED;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DotsView);
            dotsCount = ta.getInt(0, 0);
            mode = ta.getInt(1, FIXED);
            ta.recycle();
        }

        // A negative count from XML is raised to 0, so the stored count is never below 0 and no
        // dots are added for it.
        if (dotsCount < 0) dotsCount = 0;

        addDotsDependsOnMode();
    }

    private void addDotsDependsOnMode() {
        switch (mode) {
            case FIXED:
                addDots();
                break;
            case DEPENDENT_OF_WIDTH:
                addDotsInDependentMode();
                break;
        }
    }

    private void addDots() {
        for (int i = 0; i < dotsCount; i++) {
            addView(createNewDot());
        }
    }

    private void addDotsInDependentMode() {
        // Posting waits until after layout, since getHeight() returns 0 before the view is
        // measured. The dimension is cast to int, so a fractional pixel size is truncated. For
        // example, a height of 120 px with a dimension of 6 px gives 20 dots.
        post(() -> {
            dotsCount = getHeight() / (int) getResources().getDimension(R.dimen._2dp);
            addDots();
        });
    }

    private View createNewDot() {
        return inflater.inflate(R.layout.view_dot, this, false);
    }

    /**
     * Only stores the mode. Dots are laid out from init, so a later call does not re-add them.
     */
    public void setMode(@Mode int mode) {
        this.mode = mode;
    }

    @IntDef({
            FIXED,
            DEPENDENT_OF_WIDTH,
    })
    @interface Mode {
    }
}
