/*
 * A composite countdown widget that inflates its layout into itself and shows days, hours and
 * minutes as text beside a TimerCircleView dial. Each constructor runs init, which looks up the
 * child views and creates the dial's paints, so the dial can draw before any time arrives. setTime
 * then copies one TimeModel into the three labels and sets the dial's percentage in a single call.
 */
package ru.sollenix.vocaberry.view.main;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.models.TimeModel;

public class TimerDyClockView extends FrameLayout {

    private TimerCircleView circle;
    private TextView        txtCounterDays;
    private TextView        txtCounterHours;
    private TextView        txtCounterMinutes;
    private SimpleDateFormat simpleDateFormat;

    private Resources resources;

    public TimerDyClockView(Context context) {
        super(context);
        init(context);
    }

    public TimerDyClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimerDyClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.resources = context.getResources();

        // The layout has to be attached to this frame first, because the findViewById calls below
        // search only this view's own children.
        inflate(getContext(), R.layout.timer_clock_layout, this);
        this.circle = findViewById(R.id.circleView);

        this.txtCounterDays = findViewById(R.id.txt_counter_days);
        this.txtCounterHours = findViewById(R.id.txt_counter_hours);
        this.txtCounterMinutes = findViewById(R.id.txt_counter_minutes);

        this.simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        this.simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        initCircle();
    }

    private void initCircle() {
        this.circle.initCircle();
    }

    /**
     * The percent drives the wedge: 50 gives a half circle that sweeps clockwise from the top.
     */
    public void setTime(TimeModel time) {
        this.txtCounterDays.setText(time.getDays());
        this.txtCounterHours.setText(time.getHours());
        this.txtCounterMinutes.setText(time.getMinutes());
        this.circle.setPercent(time.getPercent());
    }

}
