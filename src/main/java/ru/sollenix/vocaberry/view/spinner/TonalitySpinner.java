/*
 * Shows the current tonality and its integer difference in a clickable row, and toggles a popup
 * list of all values, backed by SpinnerListAdapter, on each tap. Callers must call setValues
 * before setCurrentValue, because setCurrentValue looks positions up in the values and updates the
 * adapter. Picking a row comes back through onElementClicked, which makes that pair current, keeps
 * the old one for setPreviousValue and notifies the OnTonalityChangedListener. Row heights
 * reported by the adapter become the scroll offset that places the current row one row below the
 * top of the list.
 */
package ru.sollenix.vocaberry.view.spinner;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.List;

import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.sharedlibrary.R;

public class TonalitySpinner extends LinearLayout implements SpinnerListAdapter.SpinnerAdapterListener {

    private RecyclerView spinnerList;
    SpinnerListAdapter adapter;
    private PopupWindow popupWindow;
    private AppCompatTextView currentTonalityTv;
    private AppCompatTextView currentDifferenceTv;
    private List<Pair<Tonality, Integer>> values;
    private OnTonalityChangedListener listener;
    /**
     * Only the first height report scrolls to the current position, because until then the offset
     * was still 0.
     */
    private boolean firstScroll = true;
    /**
     * Height of one list row in pixels, 0 until the adapter's first report.
     */
    private int offset;
    private Pair<Tonality, Integer> currentValue;
    private Pair<Tonality, Integer> previousValue;
    /**
     * Index of currentValue in values, used to scroll the list.
     */
    private int currentValuePosition;
    private int previousValuePosition;

    public TonalitySpinner(Context context) {
        super(context);
        init(context);
    }

    public TonalitySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TonalitySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout currentLayout = (LinearLayout) inflater.inflate(R.layout.tonality_spinner_layout, this, true);
        // Inflated without a parent because it becomes the content of the PopupWindow, not part of
        // this layout.
        LinearLayout popupLayout = (LinearLayout) inflater.inflate(R.layout.tonality_spinner_popup_layout, null);
        currentTonalityTv = currentLayout.findViewById(R.id.current_value);
        currentDifferenceTv = currentLayout.findViewById(R.id.currentDifference);

        setOrientation(HORIZONTAL);
        setClickable(true);

        spinnerList = popupLayout.findViewById(R.id.spinnerRv);
        spinnerList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecorator divider = new DividerItemDecorator(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        spinnerList.addItemDecoration(divider);
        popupWindow = new PopupWindow(popupLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A focusable popup that accepts outside touches, with a background set, is dismissed by a
        // tap outside it or by back.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setHeight(dpToPx(300));

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.tonality_spinner_popup_background));
    }

    /**
     * Set current tonality, remembering the previous one
     *
     * @param value - new current value, must be present in the values list
     */
    public void setCurrentValue(Pair<Tonality, Integer> value) {
        previousValue = currentValue;
        // With no earlier value the previous position falls back to 0.
        previousValuePosition = previousValue == null ? 0 : findValuePosition(previousValue);
        currentValue = value;
        // Throws when the value has no match in values.
        currentValuePosition = findValuePosition(value);
        currentTonalityTv.setText(value.first.toString());
        currentDifferenceTv.setText(String.valueOf(value.second));
        scrollToPosition(currentValuePosition);
        // Needs the adapter, so this throws if setValues has not run yet.
        adapter.setCurrentItem(value);
        invalidate();
    }

    /**
     * Set previous tonality as current, call it only if previousValue != null
     */
    public void setPreviousValue() {
        // Swaps the current and previous values and positions, so two calls in a row restore the
        // original current value; previousValue must be non-null, or the text update below throws.
        Pair<Tonality, Integer> currentValueTemporary = currentValue;
        int currentValuePositionTemporary = currentValuePosition;
        currentValue = previousValue;
        currentValuePosition = previousValuePosition;
        previousValue = currentValueTemporary;
        previousValuePosition = currentValuePositionTemporary;
        currentTonalityTv.setText(this.currentValue.first.toString());
        currentDifferenceTv.setText(String.valueOf(this.currentValue.second));
        adapter.setCurrentItem(this.currentValue);
        scrollToPosition(currentValuePosition);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The popup toggles on finger release, and default touch handling still runs afterwards.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            changeState();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Show and hide dropdown list
     */
    public void changeState() {
        // Does nothing while the view is disabled or not clickable, or before setValues has
        // created the adapter.
        if (!isEnabled() || !isClickable() || adapter == null) {
            return;
        }

        if (!popupWindow.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KITKAT the popup's right edge is aligned with gravity END; older versions
                // shift x by the width difference instead, for example 480 px minus 300 px gives
                // 180 px.
                popupWindow.showAsDropDown(this, 0, 0, Gravity.END);
            } else {
                popupWindow.showAsDropDown(this, getWidth() - popupWindow.getWidth(), 0);
            }
        } else {
            popupWindow.dismiss();
        }

        // Rebinds the rows so their colors reflect the current item whenever the popup is shown or
        // hidden.
        adapter.notifyDataSetChanged();
    }

    public void setValues(@NonNull List<Pair<Tonality, Integer>> values) {
        this.values = values;
        // A new adapter starts with no current item, so setCurrentValue must follow before the
        // rows bind.
        adapter = new SpinnerListAdapter(getContext(), values, this);
        spinnerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public boolean hasValues() {
        return values != null && !values.isEmpty();
    }

    private int findValuePosition(Pair<Tonality, Integer> value) {
        // Looks the match up by tonality text and difference, then returns the index of the first
        // equal element in values; an empty or null list, or no match, makes get throw.
        return values.indexOf(Stream.ofNullable(values).filter(s -> isTonalityEquals(s, value)).findFirst().get());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the popup as wide as the width given to this view, for example a spec of 480 px
        // gives a 480 px popup; update applies it to a popup that is already showing.
        popupWindow.setWidth(View.MeasureSpec.getSize(widthMeasureSpec));
        popupWindow.update();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Scales by logical density dpi over 160: with a densityDpi of 320, 300 dp gives 600 px.
        return Math.round(dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onElementClicked(Pair<Tonality, Integer> newSelectedValue, int position) {
        // Choosing the current value again only closes the popup, without a listener call.
        if (!isCurrentTonalityEquals(newSelectedValue)) {
            setCurrentValue(newSelectedValue);
            // setCurrentValue already scrolled to the looked-up position; this scroll uses the
            // clicked row's own position.
            scrollToPosition(position);
            if (listener != null) {
                listener.onTonalityChanged(newSelectedValue);
            }
        }
        popupWindow.dismiss();
    }

    @Override
    public void onOffsetChangeListener(int viewHeight) {
        offset = viewHeight;
        if (firstScroll) {
            scrollToPosition(currentValuePosition);
            firstScroll = false;
        }
    }

    private void scrollToPosition(int position) {
        ((LinearLayoutManager) spinnerList.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    public void setListener(OnTonalityChangedListener listener) {
        this.listener = listener;
    }

    private boolean isCurrentTonalityEquals(Pair<Tonality, Integer> currentTonality) {
        // Compares the tonality by its text and the difference by Integer equality rather than by
        // Pair.equals; currentValue must already be set.
        return currentValue.first.toString().equals(currentTonality.first.toString()) && currentTonality.second.equals(currentValue.second);
    }
    public static boolean isTonalityEquals(Pair<Tonality, Integer> currentTonality, Pair<Tonality, Integer> item) {
        // Shared with SpinnerListAdapter so that both classes decide equality of pairs the same
        // way.
        return currentTonality.first.toString().equals(item.first.toString()) && currentTonality.second.equals(item.second);
    }

    public void setCurrentValueByOffset(int offset) {
        // Picks the first pair whose difference equals the argument, for example -2 selects the
        // first value with difference -2; throws when no value matches.
        setCurrentValue(Stream.ofNullable(values).filter(p -> p.second.equals(offset)).findFirst().get());
    }

    public Pair<Tonality, Integer> getCurrentValue() {
        return currentValue;
    }

    public interface OnTonalityChangedListener {
        void onTonalityChanged(Pair<Tonality, Integer> value);
    }
}
