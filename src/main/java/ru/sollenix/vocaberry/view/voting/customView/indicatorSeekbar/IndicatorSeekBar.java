/*
 * Stacks an indicator container above a platform SeekBar in a vertical layout. The SeekBar always
 * runs from 0 to max minus min, and getProgress adds min back, so callers see values in min..max.
 * Each progress change moves the indicator's content over the thumb and reports the shifted value
 * to the listener; the start and stop of touch tracking are passed on as well.
 */
package ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Seek bar over a min..max range (0..100 until set) with an indicator above it. The indicator shows
 * a content view given by the caller and follows the thumb.
 */
public class IndicatorSeekBar extends LinearLayout {
    private final SeekBar seekBar;
    private final Indicator indicator;
    /**
     * The listener is optional; each callback checks it for null first.
     */
    private OnSeekChangeListener listener;
    /**
     * The setters keep min at or below max.
     */
    private int min = 0;
    private int max = 100;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Indicator is an inner class, so follow reads this bar's seekBar. That field is assigned
        // below, before any change can call follow.
        indicator = new Indicator(new FrameLayout(context));
        addView(indicator.container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The platform bar's range is the span; with the defaults 0..100 it is 100.
        seekBar.setMax(max - min);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // This also runs for changes made in code, such as those from setMax or setMin, so
                // the indicator stays over the thumb.
                indicator.follow();
                // A new SeekParams is created for each change and carries the value in min..max.
                if (listener != null) listener.onSeeking(new SeekParams(getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public int getProgress() {
        // With min 10 and the bar at 25, the result is 35.
        return min + seekBar.getProgress();
    }

    /**
     * The progress keeps its value where the new range allows it.
     */
    public void setMax(float max) {
        int progress = getProgress();
        // A max below min is raised to min; the float is truncated, so 7.9 becomes 7.
        this.max = Math.max((int) max, min);
        seekBar.setMax(this.max - min);
        // With min 0 and progress 80, setMax(50) sets the bar max to 50 and the progress to
        // min(80, 50) - 0 = 50.
        seekBar.setProgress(Math.max(0, Math.min(progress, this.max) - min));
    }

    public void setMin(float min) {
        int progress = getProgress();
        // A min above max is lowered to max.
        this.min = Math.min((int) min, max);
        seekBar.setMax(max - this.min);
        // The old value is kept if it is at or above the new min; otherwise it is raised to min.
        // Raising min from 0 to 20 with progress 10 puts the bar at 0, which reads as 20; with
        // progress 50 the bar goes to 30 and still reads as 50.
        seekBar.setProgress(Math.max(progress, this.min) - this.min);
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The area above the bar; its content view is moved over the thumb.
     */
    public class Indicator {
        private final FrameLayout container;
        private View contentView;

        Indicator(FrameLayout container) {
            this.container = container;
        }

        public void setContentView(View contentView) {
            // Only one content view is held; any previous one is removed first.
            container.removeAllViews();
            this.contentView = contentView;
            container.addView(contentView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // The call is posted so that follow runs after layout, when the widths are known;
            // before layout they can be zero.
            container.post(this::follow);
        }

        public View getContentView() {
            return contentView;
        }

        private void follow() {
            // There is nothing to position until a content view is set and the bar has a thumb.
            if (contentView == null || seekBar.getThumb() == null) return;
            // The SeekBar draws its thumb shifted by the left padding minus the thumb offset, so
            // the same shift turns the bounds' center into a view x. The bar and the container
            // share the same left edge.
            float thumbX = seekBar.getPaddingLeft() + seekBar.getThumb().getBounds().centerX()
                    - seekBar.getThumbOffset();
            // This centers the content over the thumb.
            float x = thumbX - contentView.getWidth() / 2f;
            // The position is clamped so the content stays inside the container. With a container
            // of 300, content of 60 and the thumb at 20, x is -10, which is clamped to 0.
            contentView.setTranslationX(Math.max(0, Math.min(x, container.getWidth() - contentView.getWidth())));
        }
    }
}
