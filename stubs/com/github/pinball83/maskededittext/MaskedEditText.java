// Stand-in for MaskedEditText (com.github.pinball83:masked-edittext): an EditText that fills a mask.
package com.github.pinball83.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The mask comes from the layout attribute "mask" (app namespace): each '*' takes one typed digit, every
 * other character is shown as it is. Typed digits are laid into the mask as they come; without a mask the
 * text stays as typed. getUnmaskedText() gives the typed digits only.
 */
public class MaskedEditText extends EditText {

    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("mask".equals(attrs.getAttributeName(i))) {
                    mask = attrs.getAttributeValue(i);
                }
            }
        }
        if (mask != null && mask.indexOf('*') >= 0) {
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formatting) {
                        return;
                    }
                    String formatted = format(digits(s.toString()));
                    if (!formatted.equals(s.toString())) {
                        formatting = true;
                        s.replace(0, s.length(), formatted);
                        formatting = false;
                    }
                }
            });
        } else {
            mask = null;
        }
    }

    /** The digits typed by the user, without the mask's own characters. */
    public String getUnmaskedText() {
        return digits(getText().toString());
    }

    /** Digits of the text, leaving out the mask's fixed prefix (the part before the first '*'). */
    private String digits(String text) {
        if (mask != null) {
            String prefix = mask.substring(0, mask.indexOf('*'));
            for (int n = prefix.length(); n > 0; n--) {
                if (text.startsWith(prefix.substring(0, n))) {
                    text = text.substring(n);
                    break;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                sb.append(text.charAt(i));
            }
        }
        return sb.toString();
    }

    /** Lays the digits into the mask, up to the last digit placed; no digits give an empty text. */
    private String format(String digits) {
        if (digits.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char c = mask.charAt(i);
            sb.append(c == '*' ? digits.charAt(d++) : c);
        }
        return sb.toString();
    }
}
