/*
 * Custom view that draws the game through a GameAdapter and turns touch gestures into time offsets
 * for a listener. A drag is converted from pixels to milliseconds using the adapter's visible span
 * divided by the view width. A fling starts a Scroller, and computeScroll reports its progress as
 * per-frame millisecond deltas through the same onScroll call. Scroll tuning values are read once
 * at construction from the shared settings preferences, with defaults, and a single tap is passed
 * on as onSingleTap.
 */
package ru.sollenix.vocaberry.view.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import ru.sollenix.vocaberry.domain.C;

public class GameView extends View {

    /**
     * Added to every drag distance sent to the listener, after the conversion to milliseconds.
     */
    private static final int REWIND_BALANCE_MAGIC_OFFSET = 2;

    private GameAdapter adapter;

    private GestureDetector gestureDetector;

    private Scroller scroller;

    private OnViewScrollListener onViewScrollListener;

    private Float velocityMax;

    private Float frictionFactor;

    private Integer xScrollRange;

    /**
     * Holds the scroller position at the previous computeScroll step, so that only the change
     * since then is reported.
     */
    private int lastFlingX;

    public GameView(Context context) {
        super(context);
        initScrollEngine(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollEngine(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter != null) {
            adapter.onDraw(canvas);
        }
    }

    /**
     * setOnChangeListener prepares a first frame at time 0, and after that each adapter invalidate
     * asks this view to redraw.
     */
    public void setAdapter(GameAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnChangeListener(this::invalidate);
    }

    public void setOnViewScrollListener(OnViewScrollListener onViewScrollListener) {
        this.onViewScrollListener = onViewScrollListener;
    }

    public GameAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();

        // у View два размера: измеренный и фактический.
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A new touch stops any fling that is still running, so the content halts under the
        // finger.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }
        if (gestureDetector.onTouchEvent(ev)) {
        }
        // Returning true keeps this view receiving the rest of each gesture after the down event.
        return true;
    }

    private void initFactors() {
        SharedPreferences sharedPreferences = getContext()
                .getSharedPreferences("SHARED_SETTINGS", 0);

        velocityMax = sharedPreferences.getFloat(
                "view_scroll_velocity_max",
                C.GAME_VIEW_SCROLL.VIEW_SCROLL_VELOCITY_MAX_DEFAULT_VALUE);

        frictionFactor = sharedPreferences.getFloat(
                "view_scroll_friction_factor",
                C.GAME_VIEW_SCROLL.VIEW_SCROLL_FRICTION_FACTOR_DEFAULT_VALUE);

        xScrollRange = sharedPreferences.getInt(
                "view_scroll_max_x",
                C.GAME_VIEW_SCROLL.VIEW_SCROLL_MAX_X_DEFAULT_VALUE);
    }

    /**
     * Factors are loaded before the scroller is created because setFriction needs frictionFactor.
     */
    private void initScrollEngine(Context context) {

        initFactors();

        gestureDetector = new GestureDetector(context, new GestureListener());

        scroller = new Scroller(context);
        scroller.setFriction(frictionFactor);
    }

    @Override
    public void computeScroll() {
        // The framework calls this while the view draws, and each call made while the fling runs
        // reports one step.
        if (scroller.computeScrollOffset()) {
            // The scroller position is already in milliseconds; the change since the previous
            // frame is sent, in the same way as the onScroll distances.
            int currX = scroller.getCurrX();
            int newScrollValue = currX - lastFlingX;
            lastFlingX = currX;
            onViewScrollListener.onScroll(newScrollValue);
        }
    }


    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (onViewScrollListener != null) {
                onViewScrollListener.onSingleTap();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceXBefore, float distanceY) {
            if (adapter == null) {
                return false;
            }
            Log.d("ScrollProblem", "distanceBefore = " + distanceXBefore);
            // Pixels become milliseconds through visible ms per pixel. A 50-pixel drag with 4000
            // ms across 1000 pixels gives 200 ms, which is sent as 202 after the offset. The
            // distance is positive when the finger moves left.
            float distanceMs = distanceXBefore * (adapter.getVisibleMs() / (float) getWidth());
            Log.d("ScrollProblem", "distanceMs = " + distanceMs);
            if (onViewScrollListener != null) {
                onViewScrollListener.onScroll((int) distanceMs + REWIND_BALANCE_MAGIC_OFFSET);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityXBefore, float velocityY) {

            if (adapter == null) {
                return false;
            }

            Long visibleMs = adapter.getVisibleMs();

            // Velocity in pixels per second becomes milliseconds per second in the same way: 2000
            // px/s with 4000 ms over 1000 px gives 8000. Its magnitude is then capped at
            // velocityMax and its sign is kept.
            float velocityX = velocityXBefore * (visibleMs / (float) getWidth());

            float scrollRange;

            if (Math.abs(velocityX) > Math.abs(velocityMax)) {
                if (velocityX < 0) {
                    velocityX = -velocityMax;
                }
                else {
                    velocityX = velocityMax;
                }
            }

            // Sets the maximum fling travel by scaling the stored pixel range to milliseconds; for
            // example, 1000 × 4000 / 1000 = 4000 ms in each direction.
            scrollRange = xScrollRange * visibleMs / getWidth();

            // The scroller start and lastFlingX both use the view's scroll position, so the first
            // computeScroll delta is measured from the start of the fling.
            lastFlingX = getScrollX();
            // Velocities are negated so the scroller moves in the same direction as the onScroll
            // distances. The Y limits of 0 and 0 keep it from moving vertically.
            scroller.fling(getScrollX(), getScrollY(), (int) -velocityX, -(int) velocityY,
                    (int) -scrollRange, (int) scrollRange, 0, 0);

            Log.d("onFling", "velocity = " + velocityX + ", scrollRange = " + scrollRange);
            return true;
        }
    }
}
