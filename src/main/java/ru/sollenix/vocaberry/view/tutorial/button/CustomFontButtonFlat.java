/*
 * Flat material button that, once the parent constructor has built its label, replaces the label's
 * typeface with the light sans-serif system family.
 */
package ru.sollenix.vocaberry.view.tutorial.button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.gc.materialdesign.views.ButtonFlat;

public class CustomFontButtonFlat extends ButtonFlat {

    public CustomFontButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.create("sans-serif-light", Typeface.NORMAL);
        getTextView().setTypeface(tf);
    }
}
