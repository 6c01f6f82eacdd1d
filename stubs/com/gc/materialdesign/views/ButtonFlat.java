// Stand-in for ButtonFlat of MaterialDesignLibrary (com.github.navasmdc): a flat clickable button.
package com.gc.materialdesign.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A clickable frame with a centred TextView; the text starts from android:text. Disabled buttons are
 * drawn faded.
 */
public class ButtonFlat extends FrameLayout {

    private final TextView textView;

    public ButtonFlat(Context context) {
        this(context, null);
    }

    /**
     * There is no touch ripple, unlike the library's ButtonFlat, which animates one.
     */
    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setAllCaps(true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            textView.setText(a.getText(0));
            a.recycle();
        }
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setFocusable(true);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setAlpha(enabled ? 1f : 0.4f);
    }
}
