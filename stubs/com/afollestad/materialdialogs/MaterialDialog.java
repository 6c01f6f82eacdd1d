// Stand-in for material-dialogs 0.9.x (com.afollestad.material-dialogs:core): a Dialog built by a Builder.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A Dialog whose content is the Builder's custom layout (optionally in a ScrollView), or else a
 * column of title, content and progress bar.
 */
public class MaterialDialog extends Dialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        Context context = getContext();
        View content;
        // With a custom layout, the title set on the Builder is not shown here. The library shows
        // the title above the custom view.
        if (builder.customViewRes != 0) {
            content = LayoutInflater.from(context).inflate(builder.customViewRes, null, false);
            if (builder.wrapInScroll) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(content);
                content = scrollView;
            }
        } else {
            int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, pad, pad, pad);
            if (builder.titleRes != 0) {
                TextView title = new TextView(context);
                title.setText(builder.titleRes);
                title.setTextSize(20);
                column.addView(title);
            }
            if (builder.contentRes != 0) {
                TextView text = new TextView(context);
                text.setText(builder.contentRes);
                column.addView(text);
            }
            if (builder.progress) {
                // This stub's dialog has no way to change the bar's value after building. The
                // library's dialog offers setProgress and incrementProgress for that.
                ProgressBar bar = builder.indeterminate ? new ProgressBar(context)
                        : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                bar.setIndeterminate(builder.indeterminate);
                bar.setMax(builder.progressMax);
                column.addView(bar);
            }
            content = column;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // As the library's: the screen's width less 16dp a side, at most 356dp.
        float density = context.getResources().getDisplayMetrics().density;
        getWindow().setLayout(Math.min(context.getResources().getDisplayMetrics().widthPixels - (int) (32 * density),
                (int) (356 * density)), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
    }

    /** A built dialog always has its window. */
    @NonNull
    @Override
    public Window getWindow() {
        return super.getWindow();
    }

    /** Callers (Kotlin too) use the found view directly; an id missing from the layout fails there. */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public static class Builder {
        protected final Context context;
        int customViewRes;
        boolean wrapInScroll;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        DialogInterface.OnCancelListener cancelListener;
        DialogInterface.OnDismissListener dismissListener;
        int titleRes;
        int contentRes;
        boolean progress;
        boolean indeterminate;
        int progressMax;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder title(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder content(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
