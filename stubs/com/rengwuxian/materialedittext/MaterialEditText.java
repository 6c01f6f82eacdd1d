// Stand-in for MaterialEditText (com.rengwuxian.materialedittext:library): an AppCompatEditText.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A plain AppCompatEditText that also keeps the minimum length given by the layout attribute
 * "met_minCharacters" (app namespace; 0 when absent).
 */
public class MaterialEditText extends AppCompatEditText {

    private int minCharacters;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("met_minCharacters".equals(attrs.getAttributeName(i))) {
                minCharacters = attrs.getAttributeIntValue(i, 0);
            }
        }
    }

    public int getMinCharacters() {
        return minCharacters;
    }
}
