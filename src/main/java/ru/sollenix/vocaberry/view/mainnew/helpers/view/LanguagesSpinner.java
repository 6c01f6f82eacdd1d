/*
 * Drop-down picker for language names, built from an inflated row and a PopupWindow that hosts a
 * RecyclerView list. setLanguages must run before setCurrentValue, because it creates the adapter
 * that setCurrentValue updates. A touch release on the view toggles the popup. A list click comes
 * back through onItemClick and is forwarded to the OnLanguageChange listener only when it differs
 * from the current value. The popup width follows the hint text, which holds the longest name, so
 * the list is as wide as its widest entry.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers.view;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.adapters.LanguagesAdapter;
import ru.sollenix.vocaberry.view.spinner.DividerItemDecorator;

public class LanguagesSpinner extends LinearLayout implements LanguagesAdapter.ILanguageAdapter {
    private RecyclerView spinnerList;
    private PopupWindow popupWindow;
    private int offset;
    private TextView txtValue;
    private TextView hint;
    private OnLanguageChange listener;
    private boolean firstScroll = true;
    private String currentValue;
    LanguagesAdapter adapter;
    private AppCompatTextView currentTonalityTv;
    View anchorView;
    private List<String> languages;


    public LanguagesSpinner(Context context) {
        super(context);
        init(context);
    }


    public LanguagesSpinner(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LanguagesSpinner(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        // The row layout is attached to this view. The popup layout gets no parent because the
        // PopupWindow hosts it.
        View v = li.inflate(R.layout.new_tonality_spinner_layout, this, true);
        View spinnerPopupContainer = li.inflate(R.layout.my_tonality_spinner_popup_layout, null);
        hint = v.findViewById(R.id.hint);
        currentTonalityTv = v.findViewById(R.id.currentTonalityName);
        anchorView = v.findViewById(R.id.view);
        txtValue = v.findViewById(R.id.current_value);
        setOrientation(HORIZONTAL);
        setClickable(true);
        spinnerList = spinnerPopupContainer.findViewById(R.id.mySpinnerRv);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        spinnerList.setLayoutManager(llm);

        DividerItemDecorator itemDecorator = new DividerItemDecorator(context, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(context, R.drawable.devider));
        spinnerList.addItemDecoration(itemDecorator);
        popupWindow = new PopupWindow(spinnerPopupContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets a tap outside the popup or the back key dismiss
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The list height is fixed at 300 dp whatever the item count; at densityDpi 320 that is
        // 600 px.
        popupWindow.setHeight(dpToPx(300));
    }

    /**
     * Toggles the popup open or closed, and only once setLanguages has created an adapter and the
     * view is enabled and clickable.
     */
    public void changeState() {
        // The width is taken from the anchor on each toggle because the anchor is only measured
        // after layout.
        popupWindow.setWidth(anchorView.getWidth());
        if (isEnabled() && isClickable() && adapter != null) {
            if (!popupWindow.isShowing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.END);
                } else {
                    // Before KitKat there is no gravity overload, so the x offset (own width minus
                    // popup width) right-aligns the popup by hand.
                    popupWindow.showAsDropDown(anchorView, getWidth() - popupWindow.getWidth(), 0);
                }
            } else
                popupWindow.dismiss();
            // Rebinds the rows so the highlighted current item matches currentValue each time the
            // popup opens or closes.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the longest string, keeping the first one on ties because of the strict "<". For
     * example, ["ab", "abc", "xyz"] gives "abc", and an empty list gives "".
     */
    private String getMaxTxt(List<String> values){
        String tmp = "";
        for(String t : values)
        {
            if(tmp.length() < t.length())
                tmp = t;
        }
        return tmp;
    }

    private int findValuePosition(String val){
        return languages.indexOf(Stream.ofNullable(languages).filter(value ->  isTonalityEquals(value, val)).findFirst().get());
    }

    private void scrollToPosition(int position){
        LinearLayoutManager llm = (LinearLayoutManager) spinnerList.getLayoutManager();
        llm.scrollToPositionWithOffset(position, offset);
    }

    /**
     * Scales by logical density dpi over 160. For example, densityDpi 320 turns 300 dp into 600 px.
     */
    public int dpToPx(int dp) {
        float density = (float) getContext().getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round((float) dp * density);
    }

    public static boolean isTonalityEquals(String one,String two){
        return one.equals(two);
    }

    private boolean isCurrentTonalityEquals(String one){
        return currentValue.equals(one);
    }

    /**
     * Requires setLanguages first, since adapter is null until then. It updates the shown name and
     * the adapter's highlighted item but does not notify the listener.
     */
    public void setCurrentValue(String value) {
        currentValue = value;
        currentTonalityTv.setText(value);
        adapter.setCurrentItem(value);
        invalidate();
    }

    public void setListener(OnLanguageChange listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference. The new adapter starts without a current item, so callers
     * follow with setCurrentValue, as the dialog does.
     */
    public void setLanguages(List<String> languages) {
        this.languages = languages;
        adapter = new LanguagesAdapter(languages, this);
        // The hint holds the longest name, and onMeasure copies the hint's width onto the popup.
        hint.setText(getMaxTxt(languages)); //This text will decide width of the component
        spinnerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(String val) {
        // currentValue must already be set here. Picking the value already shown only closes the
        // popup without a callback.
        if(!isCurrentTonalityEquals(val)){
            if (listener != null) {
                listener.onLanguageChange(val);
            }
        }
        popupWindow.dismiss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // hint.getWidth() reflects the previous layout pass and is 0 before the first one.
        // update() applies the new width to a popup that is already showing.
        popupWindow.setWidth(hint.getWidth());
        popupWindow.update();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP toggles, so a press-and-release opens the popup once. The super call
        // keeps normal click and pressed-state handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            changeState();
        }
        return super.onTouchEvent(event);
    }

    public interface OnLanguageChange {
        void onLanguageChange(String value);
    }
}
