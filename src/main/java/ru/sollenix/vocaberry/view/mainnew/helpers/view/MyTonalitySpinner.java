/*
 * A drop-down tonality picker. The layout shows the current tonality name, and releasing a touch
 * toggles a PopupWindow that holds a RecyclerView of (Tonality, offset) pairs. setValues must run
 * first, because it creates the adapter that setCurrentValue, setPreviousValue and changeState
 * rely on. Picks from the list arrive through onElementClicked, which updates the current value,
 * keeps the replaced one for setPreviousValue and notifies the OnTonalityChangedListener. The
 * adapter also reports a pixel offset, and every scroll uses it to place the selected row.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.view.mainnew.adapters.MySpinnerListAdapter;
import ru.sollenix.vocaberry.view.spinner.DividerItemDecorator;

public class MyTonalitySpinner extends LinearLayout implements MySpinnerListAdapter.MySpinnerAdapterListener {

    /**
     * Null until setValues runs. While it is null, changeState does nothing, but setCurrentValue
     * and setPreviousValue dereference it.
     */
    MySpinnerListAdapter adapter;

    private List<Pair<Tonality, Integer>> values;
    private Pair<Tonality, Integer> currentValue;
    /**
     * Holds the value replaced by the most recent setCurrentValue or setPreviousValue, together
     * with its index below; setPreviousValue swaps it back and forth with the current value.
     */
    private Pair<Tonality, Integer> previousValue;

    /**
     * These are indexes into values, found by tonality name and offset rather than by object
     * identity.
     */
    private int currentValuePosition;
    private int previousValuePosition;

    private OnTonalityChangedListener listener;

    private AppCompatTextView currentTonalityTv;
    private RecyclerView spinnerList;
    private PopupWindow popupWindow;
    View anchorView;
    /**
     * Pixel distance from the top of the list, supplied by the adapter through
     * onOffsetChangeListener; it is zero until the first report.
     */
    private int offset;
    /**
     * Stays true until the first offset report, which repeats the scroll to the current position
     * now that a real offset is known.
     */
    private boolean firstScroll = true;

    public MyTonalitySpinner(Context context) {
        super(context);
        init(context);
    }

    public MyTonalitySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTonalitySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this view, so the current-name text and the anchor view sit inside the
        // spinner itself.
        LinearLayout spinnerView = (LinearLayout) inflater.inflate(R.layout.new_tonality_spinner_layout,
                this, true);
        // Inflated without a parent, because it only ever appears as the popup's content.
        LinearLayout popupView = (LinearLayout) inflater.inflate(R.layout.my_tonality_spinner_popup_layout, null);
        setOrientation(HORIZONTAL);
        currentTonalityTv = spinnerView.findViewById(R.id.currentTonalityName);
        anchorView = spinnerView.findViewById(R.id.anchor_view);

        setClickable(true);
        spinnerList = popupView.findViewById(R.id.mySpinnerRv);
        spinnerList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecorator diff = new DividerItemDecorator(context, VERTICAL);
        Drawable devider = ContextCompat.getDrawable(context, R.drawable.devider);
        diff.setDrawable(devider);
        spinnerList.addItemDecoration(diff);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable together makes a tap outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The height is fixed at 300 dp; the width is set from this view's measured width in
        // onMeasure.
        popupWindow.setHeight(dpToPx(300));


    }

    public void setCurrentValue(Pair<Tonality, Integer> pair) {
        previousValue = currentValue;
        // With no earlier value, which is the case on the first call, the previous index defaults
        // to 0.
        previousValuePosition = previousValue != null ? findValuePosition(previousValue) : 0;
        currentValue = pair;
        // Throws when pair matches no entry in values, because findValuePosition calls get() on an
        // empty result.
        currentValuePosition = findValuePosition(pair);

        currentTonalityTv.setText(currentValue.first.toString());

        // If the adapter has not reported an offset yet, this scroll uses zero;
        // onOffsetChangeListener repeats it once an offset arrives.
        scrollToPosition(currentValuePosition);
        adapter.setCurrentItem(pair);
        invalidate();
    }

    /**
     * Swaps the current and previous values and positions, so two calls in a row return to the
     * starting state. Unlike onElementClicked, it does not notify the listener.
     */
    public void setPreviousValue() {
        Pair<Tonality, Integer> previousValue2 = currentValue;
        int previousValuePosition2 = currentValuePosition;

        currentValue = previousValue;
        currentValuePosition = previousValuePosition;

        previousValue = previousValue2;
        previousValuePosition = previousValuePosition2;

        currentTonalityTv.setText(currentValue.first.toString());
        adapter.setCurrentItem(currentValue);

        scrollToPosition(currentValuePosition);

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch toggles the popup; super still handles the event so normal
        // click behaviour keeps working.
        if (event.getAction() == MotionEvent.ACTION_UP)
            changeState();

        return super.onTouchEvent(event);
    }

    /**
     * Opens the popup under anchorView when it is closed and dismisses it when it is open. A
     * disabled or non-clickable view, or a spinner whose values are not set, ignores the call.
     */
    public void changeState() {
        if (isEnabled() && isClickable()) {
            if (adapter == null) {
                return;
            }
            if (!popupWindow.isShowing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupWindow.showAsDropDown(anchorView,
                            0,
                            0,
                            Gravity.END);
                } else {
                    // Older APIs lack the gravity overload, so this x offset right-aligns the
                    // popup by hand; a 400 px spinner and a 300 px popup give an offset of 100.
                    popupWindow.showAsDropDown(anchorView, getWidth() - popupWindow.getWidth(), 0);
                }
            } else {
                popupWindow.dismiss();
            }
            // Rebinds all rows on every toggle.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates a new adapter on each call, so the list and its click callbacks follow the list just
     * passed in; the current and previous values are not reset.
     */
    public void setValues(List<Pair<Tonality, Integer>> values) {
        this.values = values;
        adapter = new MySpinnerListAdapter(getContext(), values, this);
        spinnerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public boolean hasValues() {
        return values != null && !values.isEmpty();
    }

    /**
     * Matches entries by tonality name and offset rather than by Pair.equals, then takes the index
     * of the matching element; when nothing matches, get() throws.
     */
    private int findValuePosition(Pair<Tonality, Integer> value) {
        return values.indexOf(Stream.ofNullable(values)
                .filter(v -> isTonalityEquals(v, value))
                .findFirst()
                .get());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The popup takes the size part of the width spec, so it matches the spinner's width;
        // update() applies the change if the popup is already showing.
        popupWindow.setWidth(MeasureSpec.getSize(widthMeasureSpec));
        popupWindow.update();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rounds to the nearest pixel.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Uses the logical density bucket. With densityDpi 320 it gives 300 * 320 / 160 = 600 px.
        return Math.round(dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Picking the current entry again only closes the popup. Any other pick becomes the current
     * value, scrolls to the clicked row and is reported to the listener.
     */
    @Override
    public void onElementClicked(Pair<Tonality, Integer> item, int position) {

        if (!isCurrentTonalityEquals(item)) {
            setCurrentValue(item);
            scrollToPosition(position);

            if (listener != null) {
                listener.onTonalityChanged(item);
            }
        }

        popupWindow.dismiss();
    }

    @Override
    public void onOffsetChangeListener(int part) {
        this.offset = part;
        if (firstScroll) {
            scrollToPosition(currentValuePosition);
            firstScroll = false;
        }
    }

    /**
     * Places the row at position offset pixels below the list's top edge; the cast assumes the
     * LinearLayoutManager set in init.
     */
    private void scrollToPosition(int position){
        ((LinearLayoutManager)spinnerList.getLayoutManager())
                .scrollToPositionWithOffset(position, offset);
    }

    public interface OnTonalityChangedListener {
        void onTonalityChanged(Pair<Tonality, Integer> newValue);
    }

    public void setListener(OnTonalityChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Applies the same test as isTonalityEquals against currentValue, which must already be set.
     */
    private boolean isCurrentTonalityEquals(Pair<Tonality, Integer> otherPair) {
        return currentValue.first.toString().equals(otherPair.first.toString())
                && otherPair.second.equals(currentValue.second);
    }

    /**
     * Tonalities are compared by their toString text and offsets by Integer.equals; lhs.second
     * must not be null.
     */
    public static boolean isTonalityEquals(Pair<Tonality, Integer> lhs, Pair<Tonality, Integer> rhs) {
        return lhs.first.toString().equals(rhs.first.toString())
                && lhs.second.equals(rhs.second);
    }

    /**
     * Chooses the first entry whose offset equals the argument. With offsets listed as -2, -1, 0,
     * 1, 2, an argument of 1 selects the fourth pair; when nothing matches, get() throws.
     */
    public void setCurrentValueByOffset(int offset) {
        setCurrentValue(Stream.ofNullable(values)
                .filter(p -> p.second.equals(offset))
                .findFirst()
                .get());
    }

    public Pair<Tonality, Integer> getCurrentValue() {
        return currentValue;
    }
}
